package unnamed;

/** The value a ValueHolder holds before anything is set; one shared instance. */
public final class DefaultHeldValue implements HeldValue {
    public static final DefaultHeldValue INSTANCE = new DefaultHeldValue();

    private DefaultHeldValue() {
    }
}
