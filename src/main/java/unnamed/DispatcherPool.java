package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The shared dispatchers of kotlinx-coroutines. */
public final class DispatcherPool {
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();
}
