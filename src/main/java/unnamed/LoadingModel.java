package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Values loaded together (SuspendBlockImpl kind 4): each input is a Flow streamed into its value
 * by a LoadingJob, or at TASK_SLOTS a suspend () -> T loader run once by a LoadingTask.
 */
public final class LoadingModel implements CollectingLambda.Owner {
    public static final int[] TASK_SLOTS = {1, 7};

    public final Object[] inputs;
    public final MutableStateFlow[] values;

    public LoadingModel(Object[] inputs) {
        this.inputs = inputs;
        this.values = new MutableStateFlow[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            values[i] = StateFlowKt.MutableStateFlow(null);
        }
    }

    public Flow source(int kind) {
        return (Flow) inputs[kind];
    }

    public FlowCollector sink(int kind) {
        return values[kind];
    }
}
