package unnamed;

/** A node of a persistent array trie; its entries are never changed once made. */
public final class ArrayNode {
    public static final ArrayNode EMPTY = new ArrayNode(new Object[0]);

    public final Object[] entries;

    public ArrayNode(Object[] entries) {
        this.entries = entries;
    }
}
