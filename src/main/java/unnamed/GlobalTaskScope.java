package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** The scope bound to no job, as kotlinx-coroutines' GlobalScope: what it launches belongs to no parent. */
public final class GlobalTaskScope implements CoroutineScope {
    public static final GlobalTaskScope INSTANCE = new GlobalTaskScope();

    private GlobalTaskScope() {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
