/*
 * Runs work as an async child of a fresh scope built from context, waits for its value, then
 * cancels that scope once a value or failure is in hand. execute is a resumable state machine. The
 * first call starts the work and may return the suspension marker. The resumed call uses the same
 * frame, picks up the awaited value and falls through to cancellation.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Runs its work (suspend CoroutineScope.() -> T) in a scope of its own on the context, waits for its value, then cancels the scope. */
public final class SuspendingTask {
    public final CoroutineContext context;
    public final Function2 work;

    public SuspendingTask(CoroutineContext context, Function2 work) {
        this.context = context;
        this.work = work;
    }

    public final Object execute(Continuation completion) {
        ResumeContinuation frame;
        // A frame is reused only when it is this method's own frame with the high bit of label
        // set, which marks a resume; clearing the bit restores the plain label.
        if (completion instanceof ResumeContinuation && (((ResumeContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeContinuation(this, completion);
        }
        Object result = frame.result;
        try {
            // On resume, a failed await rethrows here, and finally still cancels the scope.
            ResultKt.throwOnFailure(result);
            // Label 0 is the first entry. Label 1, set before awaiting, skips straight to
            // returning the awaited value.
            if (frame.label == 0) {
                frame.scope = CoroutineHelpers.newScope(context);
                frame.label = 1;
                result = BuildersKt.async(frame.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, work).await(frame);
                // While the work is suspended the scope must stay alive, so the marker is returned
                // and finally leaves the scope alone.
                if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
        } finally {
            // Runs on a value, a failure and an exception alike; the scope is null only if
            // newScope was never reached or failed.
            if (result != CoroutineMarker.COROUTINE_SUSPENDED && frame.scope != null) {
                CoroutineHelpers.cancelScope(frame.scope, null);
            }
        }
        return result;
    }
}
