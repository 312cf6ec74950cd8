package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the database file through Android's SQLiteDatabase, creating it when missing.
 * ":memory:" opens a database that lives in memory only.
 */
public final class AndroidSqliteDriver implements DatabaseDriver {
    @Override
    public SqlConnection openDatabase(String path) {
        return new DatabaseHandle(SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.CREATE_IF_NECESSARY));
    }
}
