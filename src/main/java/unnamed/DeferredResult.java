package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/** A value completed once by one coroutine and awaited by others: a kotlinx CompletableDeferred. */
public final class DeferredResult {
    public final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);

    public boolean complete(Object value) {
        return deferred.complete(value);
    }

    public boolean completeExceptionally(Throwable cause) {
        return deferred.completeExceptionally(cause);
    }

    /** IncompleteState.INSTANCE until completed, then the deferred itself. */
    public Object getState() {
        return deferred.isCompleted() ? deferred : IncompleteState.INSTANCE;
    }

    /** The value, or the failure rethrown; only once completed. */
    public Object getCompleted() {
        return deferred.getCompleted();
    }

    public Object await(Continuation completion) {
        return deferred.await(completion);
    }
}
