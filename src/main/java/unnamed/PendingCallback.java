/*
 * Dispatches coroutines to a ScheduledExecutorService. dispatch runs blocks on the executor, and
 * scheduleResumeAfterDelay schedules a WorkerTask that resumes the waiting continuation once the
 * given number of milliseconds has passed. delay and invokeOnTimeout use the default Delay bodies
 * from kotlinx.coroutines.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

/**
 * Runs coroutines on a scheduled executor. A delay schedules the coroutine's resumption
 * (WorkerTask method 5) on the executor.
 */
public final class PendingCallback extends CoroutineDispatcher implements Delay {
    public final ScheduledExecutorService executor;

    public PendingCallback(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        executor.execute(block);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super kotlin.Unit> continuation) {
        // The WorkerTask, built with kind 5, wraps the continuation in a CompletionHandle and is
        // given this dispatcher, and the executor runs it after timeMillis.
        ScheduledFuture<?> future = executor.schedule(new WorkerTask(new CompletionHandle(continuation), this, (byte) 5, true), timeMillis, TimeUnit.MILLISECONDS);
        // If the coroutine is cancelled first, the scheduled task is cancelled without
        // interrupting a run already under way, so a pending resumption is dropped.
        continuation.invokeOnCancellation(cause -> {
            future.cancel(false);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public Object delay(long time, Continuation<? super kotlin.Unit> continuation) {
        // The default delay suspends the caller and arranges its resumption through
        // scheduleResumeAfterDelay above.
        return Delay.DefaultImpls.delay(this, time, continuation);
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return Delay.DefaultImpls.invokeOnTimeout(this, timeMillis, block, context);
    }
}
