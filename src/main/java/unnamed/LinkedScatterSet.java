package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/**
 * A set that keeps insertion order. Each element has a slot; links[slot] holds the next slot in
 * bits 31 to 61 and the previous slot in bits 0 to 30, Integer.MAX_VALUE standing for none.
 * head is the first slot, or Integer.MAX_VALUE when the set is empty.
 */
public final class LinkedScatterSet {
    static final long NONE = Integer.MAX_VALUE;

    public Object[] elements = new Object[8];
    public long[] links = new long[8];
    public int head = Integer.MAX_VALUE;
    public int tail = Integer.MAX_VALUE;
    public int size;
    private int used;
    private final HashMap<Object, Integer> slots = new HashMap<>();

    /** Adds element at the end; false when it is already in the set. */
    public boolean add(Object element) {
        if (slots.containsKey(element)) {
            return false;
        }
        if (used == elements.length) {
            elements = Arrays.copyOf(elements, used * 2);
            links = Arrays.copyOf(links, used * 2);
        }
        int slot = used++;
        elements[slot] = element;
        links[slot] = NONE << 31 | tail;
        if (tail == Integer.MAX_VALUE) {
            head = slot;
        } else {
            links[tail] = (long) slot << 31 | links[tail] & NONE;
        }
        tail = slot;
        slots.put(element, slot);
        size++;
        return true;
    }

    /** Unlinks element; false when it was not in the set. */
    public boolean remove(Object element) {
        Integer found = slots.remove(element);
        if (found == null) {
            return false;
        }
        int slot = found;
        int next = (int) (links[slot] >> 31 & NONE);
        int previous = (int) (links[slot] & NONE);
        if (previous == Integer.MAX_VALUE) {
            head = next;
        } else {
            links[previous] = (long) next << 31 | links[previous] & NONE;
        }
        if (next == Integer.MAX_VALUE) {
            tail = previous;
        } else {
            links[next] = links[next] & (NONE << 31) | previous;
        }
        elements[slot] = null;
        size--;
        return true;
    }
}
