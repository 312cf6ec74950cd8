package unnamed;

/** The state of a DeferredResult whose value is not there yet. */
public final class IncompleteState {
    public static final IncompleteState INSTANCE = new IncompleteState();
}
