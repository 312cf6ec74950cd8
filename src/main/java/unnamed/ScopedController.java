package unnamed;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Two flows handled in a caller's scope by jobs 1 and 2, each into its collector (SuspendBlockImpl kind 15). */
public final class ScopedController implements CollectingLambda.Owner {
    public final List sources;
    public final List sinks;

    public ScopedController(List sources, List sinks) {
        this.sources = sources;
        this.sinks = sinks;
    }

    public Flow source(int kind) {
        return (Flow) sources.get(kind - 1);
    }

    public FlowCollector sink(int kind) {
        return (FlowCollector) sinks.get(kind - 1);
    }
}
