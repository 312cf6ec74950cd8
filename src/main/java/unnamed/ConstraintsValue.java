package unnamed;

/**
 * The packed measure constraints handed to a measure policy as an object.
 */
public final class ConstraintsValue {
    public final long value;

    public ConstraintsValue(long value) {
        this.value = value;
    }
}
