package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;

import java.io.File;
import java.nio.channels.FileChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every configuration creates one note table at version 1; only the journal mode varies.
     */
    private HelperConfiguration config(JournalMode mode) {
        return new HelperConfiguration(context, 1, mode, "CREATE TABLE note (id INTEGER PRIMARY KEY, text TEXT)");
    }

    private static long pragma(SqlConnection db, String name) {
        return DatabaseUtils.longForQuery(((DatabaseHandle) db).database, "PRAGMA " + name, null);
    }

    @Test
    public void helperBuildsDelegateOnFirstUseAndKeepsRows() {
        DelegatingOpenHelper helper = new DelegatingOpenHelper(context, "notes.db", config(JournalMode.TRUNCATE), false, false);
        // WAL is requested while the delegate is still unbuilt; the first getWritableDatabase
        // builds it, and the setting must take effect.
        helper.setWriteAheadLoggingEnabled(true);
        assertSame(LazyMarkers.UNINITIALIZED, helper.lazyDelegate.currentValue);

        DatabaseHandle db = helper.getWritableDatabase();
        assertEquals(context.getDatabasePath("notes.db").getPath(), db.database.getPath());
        assertTrue(db.database.isWriteAheadLoggingEnabled());
        db.database.execSQL("INSERT INTO note (text) VALUES (?)", new Object[] {"hello"});
        assertEquals("hello", DatabaseUtils.stringForQuery(db.database, "SELECT text FROM note", null));
    }

    @Test
    public void helperInMemoryAndCloseBeforeUse() {
        DelegatingOpenHelper unused = new DelegatingOpenHelper(context, "unused.db", config(JournalMode.TRUNCATE), false, false);
        // Closing before first use leaves the delegate unbuilt.
        unused.close();
        assertSame(LazyMarkers.UNINITIALIZED, unused.lazyDelegate.currentValue);

        // The in-memory flag opens ":memory:" and creates no file under the given name.
        DelegatingOpenHelper memory = new DelegatingOpenHelper(context, "mem.db", config(JournalMode.TRUNCATE), true, false);
        assertEquals(":memory:", memory.getWritableDatabase().database.getPath());
        assertFalse(context.getDatabasePath("mem.db").exists());
    }

    @Test
    public void firstOpenConfiguresOnceUnderBothLocks() throws Exception {
        String path = context.getDatabasePath("app.db").getAbsolutePath();
        int[] creates = new int[1];
        ConnectionManager[] manager = new ConnectionManager[1];
        // From inside first-time creation, onCreate checks that the init thread lock is held, that
        // the ".lck" file cannot be locked again, and that a nested open of the same name fails as
        // recursive.
        manager[0] = new ConnectionManager(new HelperConfiguration(context, 3, JournalMode.WRITE_AHEAD_LOGGING) {
            @Override
            public void onCreate(SqlConnection db) {
                creates[0]++;
                assertTrue(new InitLock(path, false).threadLock.isHeldByCurrentThread());
                IllegalStateException locked = assertThrows(IllegalStateException.class, () -> new TaggedHolder(path).lockFile());
                assertEquals("Unable to lock file: '" + path + ".lck'.", locked.getMessage());
                IllegalStateException recursive = assertThrows(IllegalStateException.class, () -> manager[0].driver.openDatabase("app.db"));
                assertTrue(recursive.getCause().getMessage().startsWith("Recursive database initialization detected."));
            }
        }, new AndroidSqliteDriver());

        SqlConnection first = manager[0].driver.openDatabase("app.db");
        assertEquals(1, creates[0]);
        assertEquals(3, first.getVersion());
        assertTrue(manager[0].configured);
        // After the first open both locks are free; closing the channel releases the file lock
        // taken here before the next open.
        assertFalse(new InitLock(path, false).threadLock.isLocked());
        TaggedHolder lock = new TaggedHolder(path);
        lock.lockFile();
        ((FileChannel) lock.extra).close();

        // A later open skips onCreate and, with write-ahead logging, sets synchronous to 1
        // (NORMAL), a 3000 ms busy timeout and foreign keys on.
        SqlConnection second = manager[0].driver.openDatabase("app.db");
        assertEquals(1, creates[0]);
        assertEquals(1, pragma(second, "synchronous"));
        assertEquals(3000, pragma(second, "busy_timeout"));
        assertEquals(1, pragma(second, "foreign_keys"));
    }

    @Test
    public void laterOpenWithoutWalIsFullAndMemoryStaysMemory() {
        ConnectionManager manager = new ConnectionManager(config(JournalMode.TRUNCATE), new AndroidSqliteDriver());
        manager.driver.openDatabase("plain.db");
        // Without write-ahead logging a later open sets synchronous to 2 (FULL).
        assertEquals(2, pragma(manager.driver.openDatabase("plain.db"), "synchronous"));

        SqlConnection memory = new ConnectionManager(config(JournalMode.TRUNCATE), new AndroidSqliteDriver()).driver.openDatabase(":memory:");
        assertEquals(":memory:", ((DatabaseHandle) memory).database.getPath());
    }

    @Test
    public void failingOpenNamesThePath() {
        File dir = context.getDatabasePath("dir.db");
        // A directory at the database path makes the open fail with a message naming the absolute
        // path.
        assertTrue(dir.mkdirs());
        ConnectionManager manager = new ConnectionManager(config(JournalMode.TRUNCATE), new AndroidSqliteDriver());
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> manager.driver.openDatabase("dir.db"));
        assertTrue(e.getMessage().startsWith("Unable to open database '" + dir.getAbsolutePath() + "'."));
    }

    @Test
    public void lockFileCreatesFoldersHoldsLockAndRetriesAfterFailure() throws Exception {
        File base = new File(context.getCacheDir(), "locks/a/b.db");
        TaggedHolder lock = new TaggedHolder(base.getPath());
        // Locking creates the missing "locks/a" folders and the ".lck" file; locking again on the
        // same holder keeps its channel, while another holder on the same path fails until that
        // channel closes.
        lock.lockFile();
        FileChannel held = (FileChannel) lock.extra;
        assertNotNull(held);
        assertTrue(new File(base.getPath() + ".lck").exists());
        lock.lockFile();
        assertSame(held, lock.extra);
        assertThrows(IllegalStateException.class, new TaggedHolder(base.getPath())::lockFile);
        held.close();

        // A plain file where a folder is needed makes locking fail and leaves the holder without a
        // channel, so once the file is deleted the same holder can retry and succeed.
        File blocker = new File(context.getCacheDir(), "blocker");
        assertTrue(blocker.createNewFile());
        TaggedHolder blocked = new TaggedHolder(new File(blocker, "x.db").getPath());
        IllegalStateException e = assertThrows(IllegalStateException.class, blocked::lockFile);
        assertEquals("Unable to lock file: '" + blocker.getPath() + "/x.db.lck'.", e.getMessage());
        assertNull(blocked.extra);
        assertTrue(blocker.delete());
        blocked.lockFile();
        assertNotNull(blocked.extra);
    }
}
