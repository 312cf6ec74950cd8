package unnamed;

/**
 * String concatenations as the compiled code calls them.
 */
public final class Strings {
    private Strings() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** A builder holding first, a, middle, b and last, to append more to. */
    public static StringBuilder builderOf(String first, int a, String middle, int b, String last) {
        return new StringBuilder().append(first).append(a).append(middle).append(b).append(last);
    }

    /** A builder holding prefix, index and suffix, to append more to. */
    public static StringBuilder builderWithIndex(int index, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(index).append(suffix);
    }
}
