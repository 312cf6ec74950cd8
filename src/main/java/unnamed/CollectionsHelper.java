/*
 * Copies a collection into a new ArrayList, so later changes to the result do not reach the source
 * collection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionsHelper {
    private CollectionsHelper() {
    }

    public static List toList(Collection items) {
        return new ArrayList(items);
    }
}
