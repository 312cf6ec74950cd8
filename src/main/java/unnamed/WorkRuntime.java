package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The app's background work: work runs on the background executor, the schedulers' own tasks run
 * one at a time on executor, over the same threads.
 */
public final class WorkRuntime {
    public final SerialExecutor executor;
    public final WorkProcessor processor;
    public final ConstraintListeners tracker = new ConstraintListeners();
    public final ConstraintScheduler scheduler;
    public final DelayedScheduler delayed;

    public WorkRuntime(Context context, Executor background) {
        executor = new SerialExecutor(background);
        processor = new WorkProcessor(background);
        IntentFilter power = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        power.addAction(Intent.ACTION_POWER_DISCONNECTED);
        context.registerReceiver(tracker, power, Context.RECEIVER_NOT_EXPORTED);
        scheduler = new ConstraintScheduler(this, tracker);
        delayed = new DelayedScheduler(scheduler, new Handler(Looper.getMainLooper()));
    }

    /** Runs spec after delayMillis, or at once when the delay is 0 or less. */
    public void enqueue(WorkSpec spec, long delayMillis) {
        if (delayMillis > 0) {
            delayed.schedule(spec, delayMillis);
        } else {
            scheduler.schedule(spec);
        }
    }
}
