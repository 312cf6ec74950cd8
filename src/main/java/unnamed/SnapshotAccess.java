package unnamed;

/**
 * The snapshot state reads go through. The app keeps all its state in one global snapshot, so
 * current() gives that one.
 */
public final class SnapshotAccess {
    public static final SnapshotAccess GLOBAL = new SnapshotAccess();

    private SnapshotAccess() {
    }

    public static SnapshotAccess current() {
        return GLOBAL;
    }
}
