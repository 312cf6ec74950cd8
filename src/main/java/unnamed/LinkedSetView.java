/*
 * Reads the backing set's fields live: size returns its count, remove unlinks through it, and the
 * iterator walks the slot chain from head along the next links until Integer.MAX_VALUE.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** A mutable Set view of a LinkedScatterSet, iterating in insertion order. */
public final class LinkedSetView extends AbstractSet<Object> {
    public final LinkedScatterSet backing;

    public LinkedSetView(LinkedScatterSet backing) {
        this.backing = backing;
    }

    @Override
    public boolean remove(Object element) {
        return backing.remove(element);
    }

    @Override
    public int size() {
        return backing.size;
    }

    @Override
    public Iterator<Object> iterator() {
        return new Iterator<Object>() {
            int slot = backing.head;

            @Override
            public boolean hasNext() {
                return slot != Integer.MAX_VALUE;
            }

            @Override
            public Object next() {
                if (slot == Integer.MAX_VALUE) {
                    throw new NoSuchElementException();
                }
                Object element = backing.elements[slot];
                // Shifting by 31 drops the previous-slot bits and the mask clears the rest; with
                // next 5 and previous 2 the link is 5<<31|2, giving 5, while a tail gives
                // Integer.MAX_VALUE and ends the walk.
                slot = (int) (backing.links[slot] >> 31 & Integer.MAX_VALUE);
                return element;
            }
        };
    }
}
