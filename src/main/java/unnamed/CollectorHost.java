package unnamed;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Three flows, each collected into its collector by a job of its own (SuspendBlockImpl kind 0). */
public final class CollectorHost implements CollectingLambda.Owner {
    public final List sources;
    public final List sinks;

    public CollectorHost(List sources, List sinks) {
        this.sources = sources;
        this.sinks = sinks;
    }

    public Flow source(int kind) {
        return (Flow) sources.get(kind);
    }

    public FlowCollector sink(int kind) {
        return (FlowCollector) sinks.get(kind);
    }
}
