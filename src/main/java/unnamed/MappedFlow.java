/*
 * Collecting hands the source a wrapper around the downstream collector: each source value goes
 * through transform as it arrives and the result is emitted downstream, so nothing is transformed
 * before collection starts.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

/** A flow that gives each value of its source through transform (kind 0). */
public final class MappedFlow implements DataFlow {
    public final DataFlow source;
    public final Function1 transform;
    public final byte kind;

    public MappedFlow(DataFlow source, Function1 transform, byte kind) {
        this.source = source;
        this.transform = transform;
        this.kind = kind;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return source.collect((value, next) -> collector.emit(transform.invoke(value), next), continuation);
    }
}
