/*
 * Writes a box or column container as one op stream: a header with a fresh label id and the
 * horizontal value, then the vertical int (plus a 0.0 float for a column), then each modifier in
 * chain order, then the content, then two finish calls.
 */
package unnamed;

/** Writes containers: header, modifiers, content, two closing 214 ops. */
public final class LayoutWriter {
    public static final int BOX = 202;
    public static final int COLUMN = 204;

    public final MethodEmitter emitter;

    public LayoutWriter(MethodEmitter emitter) {
        this.emitter = emitter;
    }

    public EmitScope openScope() {
        return new EmitScope(emitter);
    }

    public void writeBox(ModifierChain root, int horizontal, int vertical, Callback1 content) {
        writeContainer(BOX, root, horizontal, vertical, false, content);
    }

    public void writeColumn(ModifierChain root, int horizontal, int vertical, Callback1 content) {
        writeContainer(COLUMN, root, horizontal, vertical, true, content);
    }

    private void writeContainer(int opcode, ModifierChain root, int horizontal, int vertical, boolean spaced, Callback1 content) {
        EmitScope scope = openScope();
        // The new label is stored in emitter.labelCount as well as used as this container's id.
        int id = emitter.labelCount = emitter.nextLabel(-1);
        OpHeaders.write(emitter.writer, opcode, id, -1, horizontal);
        emitter.writer.writeInt(vertical);
        if (spaced) {
            emitter.writer.writeFloat(0.0F);
        }
        for (Object modifier : root.modifiers) {
            ((ModifierOp) modifier).writeTo(scope);
        }
        // Closed before content is invoked, so every modifier op precedes any op the content
        // writes; content gets this writer back so it can nest further containers.
        scope.close();
        content.invoke(this);
        emitter.finish();
        emitter.finish();
    }
}
