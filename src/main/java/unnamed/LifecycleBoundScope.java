package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/** A coroutine scope cancelled when its lifecycle is destroyed. */
public final class LifecycleBoundScope implements CoroutineScope, LifecycleTracker.Observer {
    public final LifecycleTracker lifecycle;
    private final CoroutineContext context;

    public LifecycleBoundScope(LifecycleTracker lifecycle, CoroutineContext context) {
        this.lifecycle = lifecycle;
        this.context = context.plus(SupervisorKt.SupervisorJob(null));
    }

    public CoroutineContext getCoroutineContext() {
        return context;
    }

    /** Registers this scope with its lifecycle from a job of the scope (SuspendBlockImpl kind 8). */
    public Job register() {
        return KotlinSupport.launchDefault(this, null, null, new SuspendBlockImpl(this, null, (byte) 8), 3);
    }

    public void onStateChanged(LifecycleTracker source, LifecycleState state) {
        if (state == LifecycleState.DESTROYED) {
            source.removeObserver(this);
            JobKt.cancel(context, null);
        }
    }
}
