package unnamed;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

/** The app's hold on a suspended coroutine, a kotlinx CancellableContinuation. */
public final class CompletionHandle {
    public final CancellableContinuation<Object> continuation;

    @SuppressWarnings("unchecked")
    public CompletionHandle(CancellableContinuation<?> continuation) {
        this.continuation = (CancellableContinuation<Object>) continuation;
    }

    /** Resumes with Unit, without a dispatch when the coroutine already runs on dispatcher. */
    public void dispatch(CoroutineDispatcher dispatcher) {
        continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
    }

    /** Resumes with value, or with the exception of a FailureResult. */
    public void resumeWith(Object value) {
        continuation.resumeWith(value instanceof FailureResult ? ResultKt.createFailure(((FailureResult) value).exception) : value);
    }

    public boolean cancel(Throwable cause) {
        return continuation.cancel(cause);
    }
}
