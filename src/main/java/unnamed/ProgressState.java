package unnamed;

/**
 * State of a progress whose tracker holds the current value.
 */
public final class ProgressState {
    public final ProgressTracker tracker;

    public ProgressState(ProgressTracker tracker) {
        this.tracker = tracker;
    }
}
