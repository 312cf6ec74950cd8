package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The body of ConcurrentGuard.withLock: takes the guard (waiting in its queue while another task
 * holds it), runs the block, and hands the guard to the next waiter when the block ends or throws.
 */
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
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                synchronized (guard.waiters) {
                    if (!guard.ownerRef.compareAndSet(null, this)) {
                        // Resumed by release() once the guard has been handed to this task.
                        label = 1;
                        guard.waiters.add(intercepted());
                        return CoroutineMarker.COROUTINE_SUSPENDED;
                    }
                }
                // fall through: the guard is held
            case 1:
                ResultKt.throwOnFailure(result);
                label = 2;
                Object value;
                try {
                    value = block.invoke(this);
                } catch (Throwable e) {
                    release();
                    throw e;
                }
                if (value == CoroutineMarker.COROUTINE_SUSPENDED) {
                    return value;
                }
                release();
                return value;
            case 2:
                release();
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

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
