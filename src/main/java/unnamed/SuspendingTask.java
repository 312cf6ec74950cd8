package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

/**
 * Runs its work in a scope of its own on the given context and waits for the work's value; the
 * scope is cancelled when execute ends, so nothing the work started outlives it.
 */
public final class SuspendingTask {
    public final CoroutineContext context;
    /** The work: a suspend function with a CoroutineScope receiver. */
    public final Function2 work;

    public SuspendingTask(CoroutineContext context, Function2 work) {
        this.context = context;
        this.work = work;
    }

    public final Object execute(Continuation completion) {
        ResumeContinuation frame;
        if (completion instanceof ResumeContinuation && (((ResumeContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeContinuation(this, completion);
        }
        Object result = frame.result;
        ScopeHandle scope;
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                scope = CoroutineHelpers.newScope(context);
                try {
                    Deferred deferred = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, work);
                    frame.scope = scope;
                    frame.label = 1;
                    result = deferred.await(frame);
                } catch (Throwable e) {
                    CoroutineHelpers.cancelScope(scope, null);
                    throw e;
                }
                if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
                    return result;
                }
                CoroutineHelpers.cancelScope(scope, null);
                return result;
            }
            case 1: {
                scope = frame.scope;
                frame.scope = null;
                try {
                    ResultKt.throwOnFailure(result);
                    return result;
                } finally {
                    CoroutineHelpers.cancelScope(scope, null);
                }
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
