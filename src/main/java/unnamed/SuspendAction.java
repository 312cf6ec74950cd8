package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending action on one value; returns COROUTINE_SUSPENDED when it suspends. */
public interface SuspendAction {
    Object invoke(Continuation completion, Object value);
}
