package unnamed;

import java.util.HashMap;

/**
 * Values kept by item index (measured placeables of lazy items).
 */
public final class IndexedStore extends HashMap<Integer, Object> {
}
