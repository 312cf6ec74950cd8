package unnamed;

import java.util.ArrayDeque;

import kotlin.coroutines.Continuation;

/** The coroutines waiting for a guard, first come first served. Callers synchronize on the queue. */
public final class WaiterQueue {
    private final ArrayDeque<Continuation> waiters = new ArrayDeque<>();

    public void add(Continuation waiter) {
        waiters.addLast(waiter);
    }

    /** The longest-waiting coroutine, or null when none waits. */
    public Continuation poll() {
        return waiters.pollFirst();
    }
}
