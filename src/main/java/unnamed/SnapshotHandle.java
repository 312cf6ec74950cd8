package unnamed;

/** A snapshot current on a thread; its read observer, if any, is told of the reads made in it. */
public final class SnapshotHandle {
    private ReadCallback readObserver;

    public SnapshotHandle(ReadCallback readObserver) {
        this.readObserver = readObserver;
    }

    public ReadCallback readObserver() {
        return readObserver;
    }

    public void setReadObserver(ReadCallback readObserver) {
        this.readObserver = readObserver;
    }
}
