package unnamed;

/**
 * Tracks a progress value (in pixels) in floatState.
 */
public final class ProgressTracker {
    public final FloatHolder floatState;

    public ProgressTracker(FloatHolder floatState) {
        this.floatState = floatState;
    }
}
