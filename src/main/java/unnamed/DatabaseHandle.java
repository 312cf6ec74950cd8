package unnamed;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * An open Android SQLiteDatabase.
 */
public final class DatabaseHandle implements SqlConnection {
    public final SQLiteDatabase database;

    public DatabaseHandle(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void execSQL(String sql) {
        this.database.execSQL(sql);
    }

    @Override
    public String stringForQuery(String sql) {
        // Returns the first column of the first row as text. The null argument means the SQL has
        // no bind arguments.
        return DatabaseUtils.stringForQuery(this.database, sql, null);
    }

    @Override
    public int getVersion() {
        // This is SQLite's user_version, which is 0 for a new file. ConnectionManager takes 0 as
        // the signal to create the schema and then set the configured version.
        return this.database.getVersion();
    }

    @Override
    public void setVersion(int version) {
        this.database.setVersion(version);
    }

    @Override
    public void close() {
        this.database.close();
    }
}
