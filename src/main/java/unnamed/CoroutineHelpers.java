/*
 * Java entry points to kotlinx-coroutines. They run coroutineScope with a continuation passed by
 * hand, wrap a context in a ScopeHandle, and cancel a scope.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** kotlinx-coroutines' coroutineScope, CoroutineScope(context) and cancel. */
public final class CoroutineHelpers {
    /**
     * Returns the block's value or COROUTINE_SUSPENDED. coroutineScope finishes only after every
     * child started in the scope has finished.
     */
    public static Object runScoped(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    public static ScopeHandle newScope(CoroutineContext context) {
        return new ScopeHandle(context);
    }

    public static void cancelScope(CoroutineScope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }
}
