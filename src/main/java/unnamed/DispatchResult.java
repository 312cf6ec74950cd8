package unnamed;

/** What became of a dispatched event. */
public enum DispatchResult {
    /** Delivered at once. */
    DISPATCHED,
    /** Kept to be delivered later. */
    SCHEDULED,
    /** Nobody took it. */
    IGNORED
}
