/*
 * Wraps a kotlinx CompletableDeferred that has no parent job. It is completed once, then read
 * through await, getCompleted or getState.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/** A value completed once and awaited: a kotlinx CompletableDeferred. */
public final class DeferredResult {
    /**
     * The null parent means no job's cancellation cancels this deferred.
     */
    public final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);

    public boolean complete(Object value) {
        // Only the first completion counts, and later calls return false.
        return deferred.complete(value);
    }

    public boolean completeExceptionally(Throwable cause) {
        return deferred.completeExceptionally(cause);
    }

    /** IncompleteState.INSTANCE until completed. */
    public Object getState() {
        // Once completed, this returns the deferred itself rather than its value, so callers
        // compare the result against IncompleteState.INSTANCE.
        return deferred.isCompleted() ? deferred : IncompleteState.INSTANCE;
    }

    public Object getCompleted() {
        // Throws when the deferred is not yet completed.
        return deferred.getCompleted();
    }

    public Object await(Continuation completion) {
        return deferred.await(completion);
    }
}
