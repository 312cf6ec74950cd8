/*
 * The concrete job of a CollectorHost. create builds a fresh job with the same owner and kind for
 * each start of the coroutine.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A job of a CollectorHost (see CollectingLambda). */
public final class CollectorJob extends CollectingLambda {
    public CollectorJob(CollectorHost owner, Continuation completion, byte kind) {
        super(owner, completion, kind);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        // value is ignored, because only owner and kind choose the flow and its collector.
        return new CollectorJob((CollectorHost) owner, completion, kind);
    }
}
