/*
 * Holds one immutable empty list to share, so callers need not allocate their own.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Shared empty defaults. */
public final class Defaults {
    /**
     * This list is immutable, and adding to it throws UnsupportedOperationException.
     */
    public static final List EMPTY = Collections.emptyList();
}
