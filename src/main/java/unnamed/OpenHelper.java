package unnamed;

/**
 * Opens and closes one SQLite database.
 */
public interface OpenHelper {
    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);

    DatabaseHandle getWritableDatabase();

    void close();
}
