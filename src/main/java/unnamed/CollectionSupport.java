package unnamed;

import java.util.Collection;

/** Collection helpers, as kotlin-stdlib's. */
public final class CollectionSupport {
    /** The size of a collection, or defaultSize for any other iterable. */
    public static int sizeOrDefault(Iterable elements, int defaultSize) {
        return elements instanceof Collection ? ((Collection) elements).size() : defaultSize;
    }
}
