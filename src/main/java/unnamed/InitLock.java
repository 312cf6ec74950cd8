package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Guards the configuration of one database file: a thread lock shared by every InitLock of the
 * same path, and, when asked for, a file lock ("<path>.lck") that keeps other processes out.
 */
public final class InitLock {
    private static final Map<String, ReentrantLock> THREAD_LOCKS = new HashMap<>();

    public final ReentrantLock threadLock;
    public final TaggedHolder fileLock;

    public InitLock(String path, boolean useFileLock) {
        synchronized (THREAD_LOCKS) {
            this.threadLock = THREAD_LOCKS.computeIfAbsent(path, key -> new ReentrantLock());
        }
        this.fileLock = useFileLock ? new TaggedHolder(path) : null;
    }
}
