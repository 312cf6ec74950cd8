package unnamed;

/**
 * The state of a text field: its current text and selection, and whether an edit is under way.
 * Edits go through an EditBuffer and are committed as a whole.
 */
public class TextEditState {
    public final MutableValue editing = new SnapshotValue(false);
    private final MutableValue value;

    public TextEditState(String text) {
        this.value = new SnapshotValue(new TextSnapshot(text, text.length(), text.length()));
    }

    public TextSnapshot currentValue() {
        return (TextSnapshot) value.getValue();
    }

    /** Makes the buffer's text and selection the field's value. */
    public void commitEdit(EditBuffer buffer) {
        value.setValue(buffer.toSnapshot());
    }

    /** Ends an edit; the field is editing afterwards only when stillEditing. */
    public void finishEditing(boolean stillEditing) {
        editing.setValue(stillEditing);
    }
}
