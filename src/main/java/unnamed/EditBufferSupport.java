/*
 * Moves the cursor of an EditBuffer to the end of its text by collapsing both selection ends to
 * the text length.
 */
package unnamed;

/** Cursor moves on an EditBuffer. */
public final class EditBufferSupport {
    private EditBufferSupport() {
    }

    public static void placeCursorAtEnd(EditBuffer buffer) {
        buffer.selectionStart = buffer.text.length();
        buffer.selectionEnd = buffer.text.length();
    }
}
