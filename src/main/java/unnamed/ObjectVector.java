package unnamed;

import java.util.Arrays;

/**
 * A growable array: the first size slots of content hold the items.
 */
public final class ObjectVector {
    public Object[] content;
    public int size;

    public ObjectVector(int size, Object[] content) {
        this.size = size;
        this.content = content;
    }

    /** Appends item, doubling the array when it is full. */
    public void add(Object item) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(size * 2, 1));
        }
        content[size++] = item;
    }

    /** Empties the vector, dropping the references it held. */
    public void clear() {
        Arrays.fill(content, 0, size, null);
        size = 0;
    }
}
