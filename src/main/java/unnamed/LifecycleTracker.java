package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A lifecycle: its current state, and the observers told of each change. */
public final class LifecycleTracker {
    /** Told of each state the lifecycle reaches. */
    public interface Observer {
        void onStateChanged(LifecycleTracker source, LifecycleState state);
    }

    public volatile LifecycleState currentState;
    private final List<Observer> observers = new ArrayList<>();

    public LifecycleTracker(LifecycleState initial) {
        this.currentState = initial;
    }

    /** Adds the observer and tells it the current state. */
    public void addObserver(Observer observer) {
        synchronized (observers) {
            observers.add(observer);
        }
        observer.onStateChanged(this, currentState);
    }

    public void removeObserver(Observer observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    public int observerCount() {
        synchronized (observers) {
            return observers.size();
        }
    }

    public void setCurrentState(LifecycleState state) {
        currentState = state;
        List<Observer> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (Observer observer : copy) {
            observer.onStateChanged(this, state);
        }
    }
}
