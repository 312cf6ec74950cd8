/*
 * Runs a block while holding a guard, as a coroutine. The first caller takes the guard by
 * compare-and-set. Later callers queue their continuations and suspend. When the block finishes,
 * release hands ownership directly to the next queued continuation and resumes it.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** ConcurrentGuard.withLock's body: takes the guard (or queues for it), runs the block, hands the guard on. */
public final class BackgroundTask extends SuspendLambdaBase {
    public final ConcurrentGuard guard;
    public final UnaryFunction block;
    private int label;

    public BackgroundTask(ConcurrentGuard guard, UnaryFunction block, Continuation completion) {
        super(2, completion);
        this.guard = guard;
        this.block = block;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new BackgroundTask(guard, block, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // The block had suspended and now returns. The guard is released before any failure is
        // rethrown, so it is always handed on.
        if (label == 2) {
            release();
            ResultKt.throwOnFailure(result);
            return result;
        }
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            synchronized (guard.waiters) {
                // This runs under the waiters lock, so a concurrent release cannot poll the queue
                // between a failed compare-and-set and the add.
                if (!guard.ownerRef.compareAndSet(null, this)) {
                    label = 1;
                    guard.waiters.add(intercepted());
                    return CoroutineMarker.COROUTINE_SUSPENDED;
                }
            }
        }
        // A waiter resumed from label 1 gets here without another compare-and-set, because release
        // already made it the owner.
        label = 2;
        try {
            result = block.invoke(this);
        } catch (Throwable e) {
            release();
            throw e;
        }
        // A block that suspended keeps the guard until it resumes at label 2.
        if (result != CoroutineMarker.COROUTINE_SUSPENDED) {
            release();
        }
        return result;
    }

    /**
     * If no waiter is queued, the owner becomes null and the guard is free again.
     */
    private void release() {
        Continuation next;
        synchronized (guard.waiters) {
            next = guard.waiters.poll();
            guard.ownerRef.set(next);
        }
        if (next != null) {
            next.resumeWith(Unit.INSTANCE);
        }
    }
}
