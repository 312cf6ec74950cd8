/*
 * Uses FutureTask's completion state as a manually completed future. set and setException complete
 * it, and done() then hands each waiting listener to its executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import kotlin.coroutines.Continuation;

/** A future completed by hand: with a value, a failure, or by cancelling it. */
public class SettableResult<V> extends FutureTask<V> implements ListenableResult<V> {
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    public SettableResult() {
        super(() -> null);
    }

    @Override
    public void set(V value) {
        super.set(value);
    }

    @Override
    public void setException(Throwable failure) {
        super.setException(failure);
    }

    @Override
    protected void done() {
        ArrayList<Object[]> toRun;
        synchronized (listeners) {
            // The list is copied and cleared under the lock and run outside it, so each listener
            // runs once and no executor is called while the lock is held.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (listeners) {
            // isDone turns true before done() drains the list, so a listener either lands in the
            // list before the drain or runs directly here, and never both.
            if (!isDone()) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        // This runs outside the lock.
        executor.execute(listener);
    }

    /** Suspends until this future is done, then resumes with its value (WorkerTask method 9). */
    public Object await(Continuation<Object> continuation) {
        // The FutureUtils helper with code 9 does the suspending and resuming.
        return FutureUtils.suspendOn(this, continuation, (byte) 9);
    }
}
