/*
 * Supplies insets where only the bottom can be non-zero: it reads the float in
 * state.tracker.floatState and truncates it to an int, while top, left and right are always 0.
 * Equality and hashing follow the wrapped state.
 */
package unnamed;

public final class ProgressProvider implements InsetsSource {
    public final ProgressState state;

    public ProgressProvider(ProgressState state) {
        this.state = state;
    }

    @Override
    public final int getTop(DensityScope density) {
        return 0;
    }

    @Override
    public final int getBottom(DensityScope density) {
        // NaN and values that truncate below zero give 0: 12.7 becomes 12, -3.2 becomes -3 and is
        // rejected, and -0.5 truncates to 0.
        float progress = state.tracker.floatState.floatValue();
        if (!Float.isNaN(progress)) {
            int value = (int) progress;
            if (value >= 0) {
                return value;
            }
        }
        return 0;
    }

    @Override
    public final int getLeft(DensityScope density, Direction direction) {
        return 0;
    }

    @Override
    public final int getRight(DensityScope density, Direction direction) {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressProvider)) {
            return false;
        }
        ProgressState otherState = ((ProgressProvider) other).state;
        return Checks.areEqual(this.state, otherState);
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }
}
