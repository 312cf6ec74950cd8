package unnamed;

/** An unpaired surrogate met while measuring UTF-8. */
public class Utf8MeasureException extends IllegalArgumentException {
   public Utf8MeasureException(int index, int length) { super("Unpaired surrogate at index " + index + " of " + length); }
}
