package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Streams the model's input flow at slot kind into its value at the same slot. */
public final class LoadingJob extends CollectingLambda {
    public final LoadingModel model;
    public final byte kind;

    public LoadingJob(LoadingModel model, Continuation completion, byte kind) {
        super(completion);
        this.model = model;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new LoadingJob(model, completion, kind);
    }

    @Override
    protected Flow source() {
        return (Flow) model.inputs[kind];
    }

    @Override
    protected FlowCollector sink() {
        return model.values[kind];
    }
}
