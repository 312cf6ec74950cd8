package unnamed;

/**
 * Makes the spans for glyphs; the processor requires one to be present.
 */
public interface SpanFactory {
}
