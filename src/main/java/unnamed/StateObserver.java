package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** Follows a lifecycle in a scope: each change sets state and updates (SuspendBlockImpl kind 10); the listener hears each new state once. */
public final class StateObserver implements LifecycleTracker.Observer {
    public final CoroutineScope scope;
    public final UnaryFunction listener;
    public LifecycleState state;
    private LifecycleState delivered;

    public StateObserver(CoroutineScope scope, UnaryFunction listener) {
        this.scope = scope;
        this.listener = listener;
    }

    public void onStateChanged(LifecycleTracker source, LifecycleState newState) {
        KotlinSupport.launchDefault(scope, null, null, new SuspendBlockImpl(this, newState, null, (byte) 10), 3);
    }

    public void update() {
        if (state != delivered) {
            delivered = state;
            listener.invoke(state);
        }
    }
}
