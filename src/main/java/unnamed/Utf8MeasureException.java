package unnamed;

/** An unpaired surrogate found while measuring the UTF-8 length of a string. */
public class Utf8MeasureException extends IllegalArgumentException {
   public Utf8MeasureException(int index, int length) { super("Unpaired surrogate at index " + index + " of " + length); }
}
