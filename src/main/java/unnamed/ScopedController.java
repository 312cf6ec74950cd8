package unnamed;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Two flows handled in a caller's scope, each into its collector (SuspendBlockImpl kind 15). */
public final class ScopedController {
    public final List<Flow> sources;
    public final List<FlowCollector> sinks;

    public ScopedController(List<Flow> sources, List<FlowCollector> sinks) {
        this.sources = sources;
        this.sinks = sinks;
    }

    /** Starts the controller's two jobs in scope. */
    public Job start(CoroutineScope scope) {
        return KotlinSupport.launchDefault(scope, null, null, new SuspendBlockImpl(this, null, (byte) 15), 3);
    }
}
