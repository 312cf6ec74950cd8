package unnamed;

/** Annotations a keyset carries for monitoring; the app's keysets carry none. */
public final class KeysetAnnotations {
   public static final KeysetAnnotations EMPTY = new KeysetAnnotations();
}
