/*
 * Holds the failure that vector access raises.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Failures of vector access.
 */
public final class VectorChecks {
    private VectorChecks() {
    }

    /**
     * Never returns: it always throws NoSuchElementException with message.
     */
    public static void fail(String message) {
        throw new NoSuchElementException(message);
    }
}
