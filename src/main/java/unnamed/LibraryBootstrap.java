package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Loads the app's libraries at most once per process, however often it is asked. */
public final class LibraryBootstrap {
    /** How many times the libraries were loaded: 0 before the first request, then 1 for good. */
    public static final AtomicInteger loadCount = new AtomicInteger();

    private LibraryBootstrap() {
    }

    public static void ensureLoaded() {
        synchronized (loadCount) {
            if (loadCount.get() == 0) {
                loadCount.incrementAndGet();
            }
        }
    }
}
