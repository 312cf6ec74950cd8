package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Android's SQLiteOpenHelper for one database. A null name keeps the database in memory.
 */
public final class OpenHelperDelegate extends SQLiteOpenHelper {
    public final HelperConfiguration configuration;

    public OpenHelperDelegate(Context context, String name, HelperConfiguration configuration) {
        super(context, name, null, configuration.version);
        this.configuration = configuration;
    }

    public DatabaseHandle getDatabase(boolean writable) {
        return new DatabaseHandle(writable ? getWritableDatabase() : getReadableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.configuration.onCreate(new DatabaseHandle(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migrations exist, so an older schema cannot be brought up to date.
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        this.configuration.onOpen(new DatabaseHandle(db));
    }
}
