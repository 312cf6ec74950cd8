package unnamed;

/** The saved form of a null value, a singleton saved by name. */
public final class NullValueObject {
    public static final NullValueObject INSTANCE = new NullValueObject();
}
