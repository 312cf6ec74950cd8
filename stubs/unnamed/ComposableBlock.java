// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl (Compose runtime, not served): runs the
// wrapped lambda in a group of its key, so its remembered values stay with it.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

@SuppressWarnings("unchecked")
public final class ComposableBlock implements ComposableBody {
    public final int key;
    public final Object block;

    public ComposableBlock(int key, boolean tracked, Object block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((UiComposer) composer).startGroup(key);
        Object result = ((Function2<Object, Object, Object>) block).invoke(composer, changed);
        ((UiComposer) composer).endGroup();
        return result;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ((UiComposer) composer).startGroup(key);
        Object result = ((Function3<Object, Object, Object, Object>) block).invoke(scope, composer, changed);
        ((UiComposer) composer).endGroup();
        return result;
    }
}
