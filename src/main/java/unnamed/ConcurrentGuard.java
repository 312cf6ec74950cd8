/*
 * Pairs an atomic owner reference with a waiter queue; withLock hands the guard and block to a
 * BackgroundTask run through CoroutineHelpers.runScoped with the caller's continuation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

public final class ConcurrentGuard {
    public final AtomicReference ownerRef = new AtomicReference<>(null);
    public final WaiterQueue waiters = new WaiterQueue();

    public static Object withLock(ConcurrentGuard guard, UnaryFunction block, Continuation continuation) {
        return CoroutineHelpers.runScoped(new BackgroundTask(guard, block, null), continuation);
    }
}
