// Stand-in for androidx.compose.runtime.internal.ComposableLambda (Compose runtime, not served): a composable
// lambda called with (composer, changed) or with a receiver scope first.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface ComposableBody extends Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
}
