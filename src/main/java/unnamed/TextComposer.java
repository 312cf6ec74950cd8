package unnamed;

/** Prints the JSON text of an encoder to its writer. */
public final class TextComposer {
    public final CharBufferWriter writer;

    public TextComposer(CharBufferWriter writer) {
        this.writer = writer;
    }

    public void print(String text) {
        writer.write(text);
    }
}
