package unnamed;

/** Hands out float ids (from 42; 10 to 40 are the system's), recorded through its emitter. */
public final class ValueAllocator {
    public static final int FIRST_ID = 42;

    public final IndexHolder counter = new IndexHolder(FIRST_ID);
    public final MethodEmitter emitter;

    public ValueAllocator(MethodEmitter emitter) {
        this.emitter = emitter;
    }
}
