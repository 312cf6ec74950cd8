package unnamed;

/**
 * A solid paint color (ARGB); brushes of one color are equal.
 */
public final class PaintBrush {
    public final int color;

    public PaintBrush(int color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PaintBrush && ((PaintBrush) other).color == color;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(color);
    }
}
