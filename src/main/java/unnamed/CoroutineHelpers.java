package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Scope helpers of kotlinx-coroutines: coroutineScope, CoroutineScope(context) and cancel. */
public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    /** Runs block in a child scope of the caller's coroutine and returns its result (or COROUTINE_SUSPENDED). */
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
