package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The action given to a flow's collect: a Kotlin suspend (value) -> Unit function. */
public final class CollectAction implements SuspendAction {
    public final Function2 block;

    public CollectAction(Function2 block) {
        this.block = block;
    }

    @Override
    public Object invoke(Continuation completion, Object value) {
        return block.invoke(value, completion);
    }
}
