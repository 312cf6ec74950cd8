package unnamed;

/** Text that does not hold a valid instant. */
public class InstantParseException extends IllegalArgumentException {
    public InstantParseException(String message) {
        super(message);
    }
}
