package unnamed;

import kotlin.collections.AbstractList;

/** A read-only list of items, as a state record holds it. */
public final class ItemList extends AbstractList<Object> {
    private final Object[] items;

    public ItemList(Object[] items) {
        this.items = items;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }
}
