package unnamed;

/**
 * One open connection to a SQLite database.
 */
public interface SqlConnection {
    void execSQL(String sql);

    /** Runs a statement that returns one value (such as a PRAGMA) and gives that value. */
    String stringForQuery(String sql);

    int getVersion();

    void setVersion(int version);

    void close();
}
