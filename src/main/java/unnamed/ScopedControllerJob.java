package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Job kind (1 or 2) of a ScopedController: collects its flow kind - 1 into its collector kind - 1. */
public final class ScopedControllerJob extends CollectingLambda {
    public final ScopedController controller;
    public final byte kind;

    public ScopedControllerJob(ScopedController controller, Continuation completion, byte kind) {
        super(completion);
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new ScopedControllerJob(controller, completion, kind);
    }

    @Override
    protected Flow source() {
        return controller.sources.get(kind - 1);
    }

    @Override
    protected FlowCollector sink() {
        return controller.sinks.get(kind - 1);
    }
}
