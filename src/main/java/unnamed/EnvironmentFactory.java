package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/** A widget session's coroutine context: a new supervisor job, default dispatcher. */
public final class EnvironmentFactory {
    public static CoroutineContext create() {
        return SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault());
    }
}
