package unnamed;

/** The snapshot current on each thread, and reads made without observation. */
public final class SnapshotScopes {
    private static final ThreadLocal<SnapshotHandle> CURRENT = new ThreadLocal<>();

    private SnapshotScopes() {
    }

    public static SnapshotHandle current() {
        return CURRENT.get();
    }

    /**
     * Makes reads unobserved until restoreCurrent: the current snapshot loses its read observer,
     * or, when there is none, a new snapshot without one becomes current. Returns the snapshot
     * that is current now.
     */
    public static SnapshotHandle makeCurrent(SnapshotHandle previous) {
        if (previous != null) {
            previous.setReadObserver(null);
            return previous;
        }
        SnapshotHandle unobserved = new SnapshotHandle(null);
        CURRENT.set(unobserved);
        return unobserved;
    }

    /** Undoes makeCurrent: gives previous its observer back, or makes previous current again. */
    public static void restoreCurrent(SnapshotHandle previous, SnapshotHandle unobserved, ReadCallback observer) {
        if (previous == unobserved) {
            previous.setReadObserver(observer);
        } else {
            CURRENT.set(previous);
        }
    }
}
