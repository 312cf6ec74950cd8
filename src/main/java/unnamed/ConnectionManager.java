package unnamed;

/**
 * Opens connections to the app's database through a driver. The first open of a file configures
 * it (journal mode, synchronous flag, pragmas, schema) once; later opens only prepare the
 * connection. driver is the wrapper to open connections through.
 */
public final class ConnectionManager {
    public final HelperConfiguration configuration;
    public final HelperConfiguration openDelegate;
    public final DatabaseDriver driver;
    public volatile boolean configured;
    public volatile boolean initializing;

    public ConnectionManager(HelperConfiguration configuration, DatabaseDriver driver) {
        this.configuration = configuration;
        this.openDelegate = configuration;
        this.driver = new TaggedHolder(this, driver);
    }

    public void configureDatabase(SqlConnection db) {
        if (this.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
            SqlUtils.querySql(db, "PRAGMA journal_mode = WAL");
            SqlUtils.execSql(db, "PRAGMA synchronous = NORMAL");
        } else {
            SqlUtils.querySql(db, "PRAGMA journal_mode = TRUNCATE");
            SqlUtils.execSql(db, "PRAGMA synchronous = FULL");
        }
        applyPragmas(db);
        if (db.getVersion() == 0) {
            this.openDelegate.onCreate(db);
            db.setVersion(this.configuration.version);
        }
        this.openDelegate.onOpen(db);
        this.configured = true;
    }

    /** Pragmas every connection gets: wait up to 3 s for a lock held by another connection. */
    public static void applyPragmas(SqlConnection db) {
        SqlUtils.querySql(db, "PRAGMA busy_timeout = 3000");
    }
}
