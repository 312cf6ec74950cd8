package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** A coroutine scope over a context; a Job is added when the context has none, so it can be cancelled. */
public final class ScopeHandle implements CoroutineScope {
    private final CoroutineContext context;

    public ScopeHandle(CoroutineContext context) {
        this.context = context.get(Job.Key) != null ? context : context.plus(JobKt.Job(null));
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
