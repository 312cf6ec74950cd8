package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

/** Job helpers of kotlinx-coroutines. */
public final class JobSupport {
    /** Cancels the Job of the context (and so its children); nothing when the context has none. */
    public static void cancel(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }
}
