package unnamed;

/** The modifier section of a container being written. */
public final class EmitScope {
    public final MethodEmitter emitter;
    public boolean closed;

    public EmitScope(MethodEmitter emitter) {
        this.emitter = emitter;
    }

    public void close() {
        closed = true;
    }
}
