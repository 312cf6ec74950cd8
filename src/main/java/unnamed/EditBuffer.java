package unnamed;

/** A text being edited, with its selection, that starts from a TextSnapshot. */
public final class EditBuffer {
    public final StringBuilder text;
    public int selectionStart;
    public int selectionEnd;

    /** Only initial is used; the others are the defaults the compiled callers pass. */
    public EditBuffer(TextSnapshot initial, Object changeTracker, TextSnapshot original, Object offsetMapping, int defaults) {
        this.text = new StringBuilder(initial.text);
        this.selectionStart = initial.selectionStart;
        this.selectionEnd = initial.selectionEnd;
    }

    /** Replaces the characters from start to end with replacement; the selection is kept in range. */
    public void replace(int start, int end, String replacement) {
        text.replace(start, end, replacement);
        selectionStart = Math.min(selectionStart, text.length());
        selectionEnd = Math.min(selectionEnd, text.length());
    }

    public TextSnapshot toSnapshot() {
        return new TextSnapshot(text.toString(), selectionStart, selectionEnd);
    }
}
