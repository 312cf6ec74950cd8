package unnamed;

/** Shared key-count maps. */
public final class KeyCountMaps {
    /** An empty map; never written to. */
    public static final KeyCountMap EMPTY = new KeyCountMap();

    private KeyCountMaps() {
    }
}
