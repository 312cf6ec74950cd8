/*
 * Immutable holder of one float, read back through floatValue.
 */
package unnamed;

/**
 * A float state.
 */
public final class FloatHolder {
    private final float value;

    public FloatHolder(float value) {
        this.value = value;
    }

    public float floatValue() {
        return value;
    }
}
