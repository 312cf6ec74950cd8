/*
 * Thin wrappers over java.util.Arrays and array length.
 */
package unnamed;

import java.util.Arrays;

/** Kotlin's array helpers. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static void fill(long[] array, long value) {
        Arrays.fill(array, value);
    }

    /**
     * An empty array gives -1.
     */
    public static int lastIndex(long[] array) {
        return array.length - 1;
    }
}
