package unnamed;

import java.io.IOException;

/** Wire bytes that do not form a valid message. */
public class InvalidMessageException extends IOException {
   public InvalidMessageException(String message) { super(message); }
}
