package unnamed;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

/** Three flows, each watched by an observer that is called with every value (SuspendBlockImpl kind 1). */
public final class ObserverHost {
    public final List<Flow> sources;
    public final List<UnaryFunction> observers;

    public ObserverHost(List<Flow> sources, List<UnaryFunction> observers) {
        this.sources = sources;
        this.observers = observers;
    }

    /** Starts the three observer jobs in scope. */
    public Job start(CoroutineScope scope) {
        return KotlinSupport.launchDefault(scope, null, null, new SuspendBlockImpl(this, null, (byte) 1), 3);
    }
}
