package unnamed;

/**
 * Comparison of dp values.
 */
public final class DpValues {
    private DpValues() {
    }

    /** Equal as Float.compare sees them (NaN equals NaN, 0.0 differs from -0.0). */
    public static boolean areEqual(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}
