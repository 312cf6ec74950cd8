package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

/** The empty coroutine context of kotlin-stdlib. */
public final class EmptyContext {
    public static final EmptyCoroutineContext INSTANCE = EmptyCoroutineContext.INSTANCE;
}
