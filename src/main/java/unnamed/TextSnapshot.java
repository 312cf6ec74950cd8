/*
 * Holds the text and selection of a text field as one immutable value, compared by content, so two
 * snapshots with the same text and selection are equal and hash alike.
 */
package unnamed;

/** The text of a text field with its selection, as one unchanging value. */
public final class TextSnapshot {
    public final String text;
    public final int selectionStart;
    public final int selectionEnd;

    public TextSnapshot(String text, int selectionStart, int selectionEnd) {
        this.text = text;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextSnapshot)) {
            return false;
        }
        TextSnapshot snapshot = (TextSnapshot) other;
        return text.equals(snapshot.text) && selectionStart == snapshot.selectionStart && selectionEnd == snapshot.selectionEnd;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the order equals checks them. For text "ab" (hash 3105) and
        // selection 1..2 this gives (3105*31+1)*31+2 = 2983938.
        return (text.hashCode() * 31 + selectionStart) * 31 + selectionEnd;
    }
}
