package unnamed;

/**
 * The item a menu acts on; it keeps the last action chosen for it.
 */
public final class ActionTarget {
    public final SnapshotValue lastAction = new SnapshotValue(null);

    public void perform(int action) {
        lastAction.setValue(action);
    }
}
