/*
 * Lets a ScopedController job be made again for a new coroutine completion, with the same owner
 * and kind.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A job of a ScopedController (see CollectingLambda). */
public final class ScopedControllerJob extends CollectingLambda {
    public ScopedControllerJob(ScopedController owner, Continuation completion, byte kind) {
        super(owner, completion, kind);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        // The kind is kept, so the new job still picks the same source and sink of the owner.
        return new ScopedControllerJob((ScopedController) owner, completion, kind);
    }
}
