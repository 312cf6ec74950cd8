package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * What opening the app's database needs: the context whose database folder holds it, the schema
 * version, the journal mode and the statements that create the schema in a new database.
 */
public class HelperConfiguration {
    public final Context context;
    public final int version;
    public final JournalMode journalMode;
    public final List<String> schema;

    public HelperConfiguration(Context context, int version, JournalMode journalMode, String... schema) {
        this.context = context;
        this.version = version;
        this.journalMode = journalMode;
        this.schema = Arrays.asList(schema);
    }

    /** Creates the schema in a database that has none yet. */
    public void onCreate(SqlConnection db) {
        for (String statement : this.schema) {
            db.execSQL(statement);
        }
    }

    /** Runs on every open, once the database is ready. */
    public void onOpen(SqlConnection db) {
        SqlUtils.execSql(db, "PRAGMA foreign_keys = ON");
    }
}
