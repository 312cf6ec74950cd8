package unnamed;

/** An item of a list that is told apart from the others by its id. */
public class IdentifiedItem {
    public final int id;

    public IdentifiedItem(int id) {
        this.id = id;
    }
}
