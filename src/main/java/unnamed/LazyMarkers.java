package unnamed;

/**
 * Markers shared by the lazy values.
 */
public final class LazyMarkers {
    /** Held by a LazyValue until its initializer has run. */
    public static final Object UNINITIALIZED = new Object();

    private LazyMarkers() {
    }
}
