package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * Runs its tasks one after another on the backing executor, in the order given. dispatcher runs
 * coroutines on it.
 */
public final class SerialExecutor implements Executor {
    public final Object lock = new Object();
    public final CoroutineDispatcher dispatcher = ExecutorsKt.from(this);
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor backing;
    private Runnable active;

    public SerialExecutor(Executor backing) {
        this.backing = backing;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            tasks.add(new WorkerTask(this, command, (byte) 6));
            if (active == null) {
                scheduleNext();
            }
        }
    }

    /** Hands the next task to the backing executor. Callers hold lock. */
    public void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            backing.execute(active);
        }
    }
}
