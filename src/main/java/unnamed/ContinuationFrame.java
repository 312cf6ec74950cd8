package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The frame of a suspend function written in Java: kotlin-stdlib's ContinuationImpl. */
public abstract class ContinuationFrame extends ContinuationImpl {
    protected ContinuationFrame(Continuation completion) {
        super(completion);
    }
}
