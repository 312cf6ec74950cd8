package unnamed;

/** A key given to another type's parser. */
public final class KeyChecks {
   public static void fail(String message) { throw new IllegalArgumentException(message); }
}
