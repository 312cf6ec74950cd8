/*
 * Dispatches coroutines to an Android Handler. dispatch posts blocks to the handler's queue, and a
 * delay posts a WorkerTask that resumes the waiting continuation after the given milliseconds.
 * delay and invokeOnTimeout use the default Delay bodies from kotlinx.coroutines.
 */
package unnamed;

import android.os.Handler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

/**
 * Runs coroutines on an Android Handler's thread. A delay posts the coroutine's resumption
 * (WorkerTask method 2) to the handler.
 */
public final class PendingTask extends CoroutineDispatcher implements Delay {
    public final Handler handler;

    public PendingTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super kotlin.Unit> continuation) {
        // The task wraps the continuation in a CompletionHandle with kind 2, and the same object
        // is kept so that cancellation can remove it.
        WorkerTask resume = new WorkerTask(new CompletionHandle(continuation), this, (byte) 2);
        // postDelayed counts time on the uptime clock, so the delay does not advance while the
        // device is in deep sleep.
        handler.postDelayed(resume, timeMillis);
        continuation.invokeOnCancellation(cause -> {
            // Cancellation removes the posted task by identity, so a continuation cancelled before
            // the task runs is not resumed by it.
            handler.removeCallbacks(resume);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public Object delay(long time, Continuation<? super kotlin.Unit> continuation) {
        return Delay.DefaultImpls.delay(this, time, continuation);
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return Delay.DefaultImpls.invokeOnTimeout(this, timeMillis, block, context);
    }
}
