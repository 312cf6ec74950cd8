package unnamed;

/**
 * A start and an end value, each a PackedLong.
 */
public final class LongBounds {
    public final long start;
    public final long end;

    public LongBounds(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
