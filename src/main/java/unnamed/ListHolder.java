package unnamed;

/**
 * The entries of a drop-down menu, as a state list so the menu follows changes to them.
 */
public final class ListHolder {
    public final StateList entries;

    public ListHolder(StateList entries) {
        this.entries = entries;
    }
}
