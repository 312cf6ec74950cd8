package unnamed;

import kotlin.collections.AbstractList;

/** The kind of JSON structure being written. */
public enum WriteMode {
    OBJ,
    LIST,
    MAP;

    /**
     * A read-only list view of the constants in ordinal order: OBJ at 0, LIST at 1, MAP at 2.
     */
    public static final AbstractList<WriteMode> ALL = new AbstractList<WriteMode>() {
        @Override
        public int getSize() {
            return values().length;
        }

        @Override
        public WriteMode get(int index) {
            // values() copies the array on each call; an index outside 0..2 throws
            // ArrayIndexOutOfBoundsException.
            return values()[index];
        }
    };
}
