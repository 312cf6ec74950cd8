/*
 * Pairs the flow at each index of sources with the observer at the same index of observers, so
 * that source(kind) and sink(kind) give a CollectingLambda a flow and its destination.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Three flows, each watched by an observer (UnaryFunction) called with every value (SuspendBlockImpl kind 1). */
public final class ObserverHost implements CollectingLambda.Owner {
    public final List sources;
    public final List observers;

    public ObserverHost(List sources, List observers) {
        this.sources = sources;
        this.observers = observers;
    }

    public Flow source(int kind) {
        return (Flow) sources.get(kind);
    }

    public FlowCollector sink(int kind) {
        UnaryFunction observer = (UnaryFunction) observers.get(kind);
        // Each value goes straight to the observer, and the collector returns without suspending.
        return (value, completion) -> {
            observer.invoke(value);
            return Unit.INSTANCE;
        };
    }
}
