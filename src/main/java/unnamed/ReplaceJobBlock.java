/*
 * Runs as a two-step coroutine state machine: label 0 cancels the previous job and waits for it,
 * and label 1 runs the slot's work. A suspension at either step returns the marker, and the
 * resumed call continues at the next label.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** The new job of a JobSlot: cancels the previous job, waits for its end, then runs the slot's work. */
public final class ReplaceJobBlock extends SuspendLambdaBase {
    public final Job previous;
    public final JobSlot slot;
    public final byte kind;
    private int label;

    public ReplaceJobBlock(Job previous, JobSlot slot, Continuation completion, byte kind) {
        super(2, completion);
        this.previous = previous;
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        // The fields are copied into a new block whose label starts at 0, so each run begins by
        // replacing the previous job.
        return new ReplaceJobBlock(previous, slot, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object marker = CoroutineMarker.COROUTINE_SUSPENDED;
        // label is set to 1 before cancelAndJoin, so resuming after that suspension skips straight
        // to the work. With no previous job the step falls through at once.
        if (label == 0 && (label = 1) == 1 && previous != null && JobKt.cancelAndJoin(previous, this) == marker) {
            return marker;
        }
        // label 2 marks the work as started, so resuming after it suspends ends with Unit.
        if (label == 1 && (label = 2) == 2 && slot.work.invoke(this) == marker) {
            return marker;
        }
        return Unit.INSTANCE;
    }
}
