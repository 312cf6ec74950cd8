package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects the host's flow number kind into its collector number kind. */
public final class CollectorJob extends CollectingLambda {
    public final CollectorHost host;
    public final byte kind;

    public CollectorJob(CollectorHost host, Continuation completion, byte kind) {
        super(completion);
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new CollectorJob(host, completion, kind);
    }

    @Override
    protected Flow source() {
        return host.sources.get(kind);
    }

    @Override
    protected FlowCollector sink() {
        return host.sinks.get(kind);
    }
}
