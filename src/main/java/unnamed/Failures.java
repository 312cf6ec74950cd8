package unnamed;

/** Fails with a message. */
public final class Failures {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
