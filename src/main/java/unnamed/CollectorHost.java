package unnamed;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Three flows, each collected into its own collector by a job of its own (SuspendBlockImpl kind 0). */
public final class CollectorHost {
    public final List<Flow> sources;
    public final List<FlowCollector> sinks;

    public CollectorHost(List<Flow> sources, List<FlowCollector> sinks) {
        this.sources = sources;
        this.sinks = sinks;
    }

    /** Starts the three collector jobs in scope. */
    public Job start(CoroutineScope scope) {
        return KotlinSupport.launchDefault(scope, null, null, new SuspendBlockImpl(this, null, (byte) 0), 3);
    }
}
