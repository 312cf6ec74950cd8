package unnamed;

import android.os.Handler;

import java.util.HashMap;

/** Hands work to its scheduler once the work's delay has passed. */
public final class DelayedScheduler {
    public static final String TAG = "WM-DelayedScheduler";

    public final ConstraintScheduler scheduler;
    private final Handler handler;
    private final HashMap<String, Runnable> runnables = new HashMap<>();

    public DelayedScheduler(ConstraintScheduler scheduler, Handler handler) {
        this.scheduler = scheduler;
        this.handler = handler;
    }

    /** Schedules spec after delayMillis, replacing an earlier schedule of the same id. */
    public void schedule(WorkSpec spec, long delayMillis) {
        Runnable previous = runnables.remove(spec.id);
        if (previous != null) {
            handler.removeCallbacks(previous);
        }
        Runnable task = new WorkerTask(spec, this, (byte) 1);
        runnables.put(spec.id, task);
        handler.postDelayed(task, delayMillis);
    }
}
