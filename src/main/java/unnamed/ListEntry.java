package unnamed;

/**
 * An entry of a drop-down menu: its label and what a click on it does.
 */
public final class ListEntry {
    public final String label;
    public final ValueProvider onClick;

    public ListEntry(String label, ValueProvider onClick) {
        this.label = label;
        this.onClick = onClick;
    }
}
