package unnamed;

/**
 * How SQLite keeps its journal.
 */
public enum JournalMode {
    TRUNCATE,
    WRITE_AHEAD_LOGGING
}
