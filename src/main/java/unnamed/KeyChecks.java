package unnamed;

/** A serialized key handed to the parser of another key type: IllegalArgumentException. */
public final class KeyChecks {
   public static void fail(String message) { throw new IllegalArgumentException(message); }
}
