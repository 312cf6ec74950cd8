package unnamed;

public final class SqlUtils {
    private SqlUtils() {
    }

    public static void execSql(SqlConnection db, String sql) {
        db.execSQL(sql);
    }

    /** For statements that return a row, such as a PRAGMA that sets a value and reports it. */
    public static String querySql(SqlConnection db, String sql) {
        return db.stringForQuery(sql);
    }
}
