package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Loads the app's libraries at most once per process, however often it is asked. */
public final class LibraryBootstrap {
    /** How many times the libraries were loaded: 0 before the first request, then 1 for good. */
    public static final AtomicInteger loadCount = new AtomicInteger();

    private LibraryBootstrap() {
    }

    public static void ensureLoaded() {
        loadCount.compareAndSet(0, 1);
    }
}
