package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Calls the host's observer number kind with each value of its flow number kind. */
public final class ObserverJob extends CollectingLambda {
    public final ObserverHost host;
    public final byte kind;

    public ObserverJob(ObserverHost host, Continuation completion, byte kind) {
        super(completion);
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new ObserverJob(host, completion, kind);
    }

    @Override
    protected Flow source() {
        return host.sources.get(kind);
    }

    @Override
    protected FlowCollector sink() {
        UnaryFunction observer = host.observers.get(kind);
        return (value, completion) -> {
            observer.invoke(value);
            return Unit.INSTANCE;
        };
    }
}
