package unnamed;

/** Data read from storage, with the version it was read at. */
public final class VersionedState implements StateValue {
    public final Object value;
    public final int version;

    public VersionedState(Object value, int version) {
        this.value = value;
        this.version = version;
    }
}
