package unnamed;

/** What a layout is written with. */
public final class EmitContext {
    public final LayoutWriter writer;

    public EmitContext(LayoutWriter writer) {
        this.writer = writer;
    }
}
