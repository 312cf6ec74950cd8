package unnamed;

/** Makes lazily computed values. */
public final class LazyFactory {
    private LazyFactory() {
    }

    /** A value that provider computes on first use, once. */
    public static LazyValue create(ValueProvider provider) {
        return new LazyValue(provider::get);
    }
}
