package unnamed;

/**
 * State of the shown page: how many of its items the last auto-save saved.
 */
public final class PageState {
    public final SnapshotValue savedCount = new SnapshotValue(0);

    public void autoSave(int count) {
        savedCount.setValue(count);
    }
}
