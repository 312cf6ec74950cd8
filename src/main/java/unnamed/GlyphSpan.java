package unnamed;

/**
 * The span set over the text of one glyph.
 */
public final class GlyphSpan {
    public final GlyphInfo glyph;

    public GlyphSpan(GlyphInfo glyph) {
        this.glyph = glyph;
    }
}
