package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A Future that runs listeners on their executors once it is done. */
public interface ListenableResult<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
