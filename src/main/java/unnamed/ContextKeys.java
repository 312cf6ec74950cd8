package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/** Keys of the standard coroutine context elements. */
public final class ContextKeys {
    /** The key of the context's interceptor (its dispatcher). */
    public static final CoroutineContext.Key<ContinuationInterceptor> INTERCEPTOR_KEY = ContinuationInterceptor.Key;

    private ContextKeys() {
    }
}
