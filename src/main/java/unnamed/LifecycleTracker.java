/*
 * Holds a volatile current state and a copy-on-write observer list; setCurrentState stores the
 * state first, then calls each observer in the order it was added.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** A lifecycle: its current state, and the observers told of each change. */
public final class LifecycleTracker {
    public interface Observer {
        void onStateChanged(LifecycleTracker source, LifecycleState state);
    }

    public volatile LifecycleState currentState;
    public final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

    public LifecycleTracker(LifecycleState initial) {
        this.currentState = initial;
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void setCurrentState(LifecycleState state) {
        currentState = state;
        // The loop walks a snapshot of the list, so an observer may remove itself here, as
        // LifecycleBoundScope does on DESTROYED, without disturbing the rest of the loop.
        for (Observer observer : observers) {
            observer.onStateChanged(this, state);
        }
    }
}
