/*
 * Continuation handed to SuspendingTask.execute, holding a scope handle, a label and the resumed
 * result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationBase {

    public ScopeHandle scope;
    public int label;
    public Object result;
    public final SuspendingTask owner;

    public ResumeContinuation(SuspendingTask owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Saves the resumed value and sets the sign bit of label before re-entering execute with
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
