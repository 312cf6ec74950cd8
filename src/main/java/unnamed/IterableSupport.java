package unnamed;

import java.util.LinkedHashSet;

/** Iterable helpers, as kotlin-stdlib's. */
public final class IterableSupport {
    /** The distinct elements in their first order. */
    public static Object toSet(Iterable elements) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object element : elements) {
            set.add(element);
        }
        return set;
    }
}
