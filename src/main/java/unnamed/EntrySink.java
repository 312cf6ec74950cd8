package unnamed;

/** Takes back entries that are no longer used, for instance a pool. */
public interface EntrySink {
    void release(PendingEntry entry);
}
