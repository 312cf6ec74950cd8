package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Small helpers of the Kotlin runtime. */
public final class KtUtils {
    private KtUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** text itself when it has at most maxLength characters, else its first maxLength and "...". */
    public static String truncate(String text, int maxLength) {
        return text.length() <= maxLength ? text : text.substring(0, maxLength) + "...";
    }
}
