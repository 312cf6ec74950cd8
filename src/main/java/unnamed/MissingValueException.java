package unnamed;

/** A value that must be there is null (Kotlin's !! on null). */
public class MissingValueException extends NullPointerException {
    public MissingValueException() {
    }
}
