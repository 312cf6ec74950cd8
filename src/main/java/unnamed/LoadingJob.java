/*
 * create makes a fresh job with the same owner and kind for each new completion; the value
 * argument is not kept.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A job of a LoadingModel (see CollectingLambda). */
public final class LoadingJob extends CollectingLambda {
    public LoadingJob(LoadingModel owner, Continuation completion, byte kind) {
        super(owner, completion, kind);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new LoadingJob((LoadingModel) owner, completion, kind);
    }
}
