package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Follows a lifecycle from a coroutine scope: each state change sets state and updates the
 * observer there (SuspendBlockImpl kind 10); update tells the listener of each new state once.
 */
public final class StateObserver implements LifecycleTracker.Observer {
    public final CoroutineScope scope;
    public final UnaryFunction listener;
    public LifecycleState state;
    private LifecycleState delivered;

    public StateObserver(CoroutineScope scope, UnaryFunction listener) {
        this.scope = scope;
        this.listener = listener;
    }

    @Override
    public void onStateChanged(LifecycleTracker source, LifecycleState newState) {
        post(newState);
    }

    /** Sets state to newState and updates, in the observer's scope. */
    public Job post(LifecycleState newState) {
        return KotlinSupport.launchDefault(scope, null, null, new SuspendBlockImpl(this, newState, null, (byte) 10), 3);
    }

    /** Tells the listener the current state unless it was the last one told. */
    public void update() {
        if (state != delivered) {
            delivered = state;
            listener.invoke(state);
        }
    }
}
