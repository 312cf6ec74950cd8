package unnamed;

/** Monitoring annotations of a keyset; none here. */
public final class KeysetAnnotations {
   public static final KeysetAnnotations EMPTY = new KeysetAnnotations();
}
