package unnamed;

/** Fails a state check: throws an IllegalStateException. */
public final class StateChecks {
    private StateChecks() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
