package unnamed;

/**
 * Sizing rules of the open-addressing tables: capacities are 2^n - 1 slots, control bytes are
 * read eight at a time, and at most 7/8 of the slots are filled.
 */
public final class ScatterTables {
    /**
     * The control bytes of a table with no slots: the sentinel (0xFF) and seven empty bytes
     * (0x80), then a word of sentinels, so a probe stops at once.
     */
    public static final long[] EMPTY_GROUP = {0x80808080808080FFL, -1L};

    private ScatterTables() {
    }

    /** How many slots may be filled: capacity less an eighth, and 6 of 7 for the smallest table. */
    public static int loadedCapacity(int capacity) {
        if (capacity == 7) {
            return 6;
        }
        return capacity - capacity / 8;
    }

    /** The capacity needed to hold count entries within the load limit. */
    public static int unloadedCapacity(int count) {
        if (count == 7) {
            return 8;
        }
        return count + (count - 1) / 7;
    }

    /** The smallest 2^n - 1 that is at least n, or 0 for 0. */
    public static int normalizeCapacity(int n) {
        return n > 0 ? -1 >>> Integer.numberOfLeadingZeros(n) : 0;
    }

    /** The capacity after growing: 7 from empty, else twice plus one. */
    public static int nextCapacity(int capacity) {
        return capacity == 0 ? 7 : capacity * 2 + 1;
    }
}
