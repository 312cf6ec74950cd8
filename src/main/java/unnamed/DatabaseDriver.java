package unnamed;

/**
 * Opens a connection to the database file at a path, or to ":memory:".
 */
public interface DatabaseDriver {
    SqlConnection openDatabase(String path);
}
