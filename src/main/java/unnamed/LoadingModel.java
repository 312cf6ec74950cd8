package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Nine values loaded at once (SuspendBlockImpl kind 4): each input is a Flow, streamed into its
 * value by a LoadingJob, or, at slots 1 and 7, a suspend () -> T loader run once by a LoadingTask.
 */
public final class LoadingModel {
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

    /** Starts loading every value in scope. */
    public Job load(CoroutineScope scope) {
        return KotlinSupport.launchDefault(scope, null, null, new SuspendBlockImpl(this, null, (byte) 4), 3);
    }
}
