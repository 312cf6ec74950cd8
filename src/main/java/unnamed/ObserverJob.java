/*
 * A CollectingLambda job bound to an ObserverHost, where create makes a fresh job with the same
 * host and kind for each new completion.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A job of a ObserverHost (see CollectingLambda). */
public final class ObserverJob extends CollectingLambda {
    public ObserverJob(ObserverHost owner, Continuation completion, byte kind) {
        super(owner, completion, kind);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new ObserverJob((ObserverHost) owner, completion, kind);
    }
}
