/*
 * An Executor that posts each command to the main thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs callbacks on the main thread.
 */
public final class CallbackExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        // post always queues the command, so it never runs inline, even on the main thread.
        this.handler.post(command);
    }
}
