package unnamed;

import java.util.Iterator;

/**
 * Iterates the children of a vector group in order.
 */
public final class GroupChildIterator implements Iterator {
    private final Iterator children;

    public GroupChildIterator(VectorGroup group) {
        this.children = group.children.iterator();
    }

    @Override
    public boolean hasNext() {
        return children.hasNext();
    }

    @Override
    public Object next() {
        return children.next();
    }
}
