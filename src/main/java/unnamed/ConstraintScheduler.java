package unnamed;

import java.util.HashMap;

import kotlinx.coroutines.Job;

/**
 * Starts work at once and, for work with constraints, listens to them while it runs: when they
 * stop being met, the work is stopped and no longer tracked.
 */
public final class ConstraintScheduler {
    public final WorkRuntime runtime;
    public final SerialExecutor executor;
    public final ConstraintListeners tracker;
    public final Object lock = new Object();
    public final HashMap<String, WorkSpec> specs = new HashMap<>();
    public final HashMap<String, Job> jobs = new HashMap<>();

    public ConstraintScheduler(WorkRuntime runtime, ConstraintListeners tracker) {
        this.runtime = runtime;
        this.executor = runtime.executor;
        this.tracker = tracker;
    }

    public void schedule(WorkSpec spec) {
        if (runtime.processor.startWork(spec)) {
            executor.execute(new WorkerTask(spec.id, this, (byte) 7));
        }
    }

    public void onConstraintsChanged(WorkSpec spec, boolean met) {
        if (met) {
            return;
        }
        Job job;
        synchronized (lock) {
            specs.remove(WorkIds.idOf(spec));
            job = jobs.remove(WorkIds.idOf(spec));
        }
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        runtime.processor.stopWork(spec.id);
    }
}
