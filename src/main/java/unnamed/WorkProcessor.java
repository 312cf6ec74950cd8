package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executor;

/** Starts work on the executor and knows which work is running. */
public final class WorkProcessor {
    public final Object lock = new Object();
    private final HashMap<String, WorkerEntry> running = new HashMap<>();
    private final Executor executor;

    public WorkProcessor(Executor executor) {
        this.executor = executor;
    }

    /** The running worker of workId, or null. Callers hold lock. */
    public WorkerEntry findWorker(String workId) {
        return running.get(workId);
    }

    /** Starts spec unless it is already running; true when it was started. */
    public boolean startWork(WorkSpec spec) {
        WorkerEntry entry;
        synchronized (lock) {
            if (running.containsKey(spec.id)) {
                return false;
            }
            entry = new WorkerEntry(spec, this);
            running.put(spec.id, entry);
        }
        executor.execute(entry);
        return true;
    }

    /** Stops workId if it runs; it is dropped at once and its work is skipped if not begun. */
    public boolean stopWork(String workId) {
        WorkerEntry entry;
        synchronized (lock) {
            entry = running.remove(workId);
        }
        if (entry == null) {
            return false;
        }
        entry.stopped = true;
        return true;
    }

    void finished(WorkerEntry entry) {
        synchronized (lock) {
            running.remove(entry.spec.id, entry);
        }
    }
}
