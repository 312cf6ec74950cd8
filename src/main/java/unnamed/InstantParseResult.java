package unnamed;

import java.time.Instant;

/** The outcome of parsing an instant; toInstant gives it or throws the parse error. */
public interface InstantParseResult {
    Instant toInstant();
}
