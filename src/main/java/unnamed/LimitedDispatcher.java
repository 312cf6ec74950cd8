package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runs its tasks on dispatcher with at most parallelism of them at a time. Each running worker
 * takes queued tasks in turn (WorkerTask method 3).
 */
public final class LimitedDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher dispatcher;
    private final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private final Object workerLock = new Object();
    private int runningWorkers;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        synchronized (workerLock) {
            if (runningWorkers >= parallelism) {
                return;
            }
            runningWorkers++;
        }
        Runnable task = nextTask();
        if (task != null) {
            dispatcher.dispatch(this, new WorkerTask(task, this, (byte) 3));
        }
    }

    /** The next queued task, or null after giving up this worker's slot when none is left. */
    public Runnable nextTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (workerLock) {
                runningWorkers--;
                if (queue.isEmpty()) {
                    return null;
                }
                runningWorkers++;
            }
        }
    }
}
