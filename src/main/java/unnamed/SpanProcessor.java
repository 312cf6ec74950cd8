package unnamed;

/**
 * Receives each glyph found in a text and gives back the text with its spans.
 */
public interface SpanProcessor {
    /** Handles the glyph found at [start, end) of text; true to go on with the next one. */
    boolean applySpan(CharSequence text, int start, int end, GlyphInfo span);

    /** The processed text. */
    Object getText();
}
