package unnamed;

/** One pointer of an input event: its id and whether it counts. */
public final class PointerEntry {
    public final long id;
    public final boolean enabled;

    public PointerEntry(long id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}
