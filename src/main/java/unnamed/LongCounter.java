package unnamed;

/** A mutable long counter. */
public final class LongCounter {
    public long value;

    public LongCounter(long value) {
        this.value = value;
    }
}
