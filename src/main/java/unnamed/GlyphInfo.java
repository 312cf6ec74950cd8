package unnamed;

/**
 * A glyph found in a text. Flag bit 4 means the system should draw it itself, without a span.
 */
public final class GlyphInfo {
    public final int flags;

    public GlyphInfo(int flags) {
        this.flags = flags;
    }
}
