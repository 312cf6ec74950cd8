package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

/** Waiting on futures, from threads and from coroutines. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** Waits for future's value; an interrupt does not end the wait, and the interrupt flag is set again after. */
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Suspends until future is done, then resumes with its value (WorkerTask method 8). */
    public static Object await(ListenableResult<?> future, Continuation<Object> continuation) {
        return suspendOn(future, continuation, (byte) 8);
    }

    /** Suspends the caller; when future is done, WorkerTask method resumes it; cancelling the caller cancels future. */
    static Object suspendOn(ListenableResult<?> future, Continuation<Object> continuation, byte method) {
        CancellableContinuationImpl<Object> cont = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cont.initCancellability();
        future.addListener(new WorkerTask(future, new CompletionHandle(cont), method), Runnable::run);
        cont.invokeOnCancellation(cause -> {
            future.cancel(false);
            return Unit.INSTANCE;
        });
        return cont.getResult();
    }
}
