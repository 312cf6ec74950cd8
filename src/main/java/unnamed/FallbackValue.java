package unnamed;

/** A factory's value for an unknown id. */
public final class FallbackValue {
}
