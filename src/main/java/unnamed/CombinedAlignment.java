/*
 * An immutable pair of centering flags, fixed when constructed.
 */
package unnamed;

/** A box's alignment: centered horizontally, vertically. */
public final class CombinedAlignment {
    public final boolean horizontal;
    public final boolean vertical;

    public CombinedAlignment(boolean horizontal, boolean vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
