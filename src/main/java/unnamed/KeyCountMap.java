package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Counts per key. findIndex gives the slot of a key in values, or -1 when the key is absent.
 */
public final class KeyCountMap {
    public Object[] keys = new Object[8];
    public int[] values = new int[8];
    public int size;
    private final HashMap<Object, Integer> slots = new HashMap<>();

    public void clear() {
        Arrays.fill(keys, 0, size, null);
        size = 0;
        slots.clear();
    }

    public int findIndex(Object key) {
        Integer slot = slots.get(key);
        return slot == null ? -1 : slot;
    }

    /** Sets the count of key, adding the key when it is new. */
    public void put(int value, Object key) {
        int slot = findIndex(key);
        if (slot < 0) {
            if (size == keys.length) {
                keys = Arrays.copyOf(keys, size * 2);
                values = Arrays.copyOf(values, size * 2);
            }
            slot = size++;
            keys[slot] = key;
            slots.put(key, slot);
        }
        values[slot] = value;
    }
}
