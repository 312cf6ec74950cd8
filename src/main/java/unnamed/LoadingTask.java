/*
 * Kind 0 runs the loader at slot 1 and kind 1 the one at slot 7, with this task as its
 * continuation; the loader's result goes into that slot's state flow.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Runs the model's one-shot loader at slot TASK_SLOTS[kind] and stores what it gives. */
public final class LoadingTask extends SuspendLambdaBase {
    public final LoadingModel model;
    public final byte kind;
    private int label;

    public LoadingTask(LoadingModel model, Continuation completion, byte kind) {
        super(2, completion);
        this.model = model;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new LoadingTask(model, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        int slot = LoadingModel.TASK_SLOTS[kind];
        // A failure passed in on resume is rethrown here, so nothing is stored.
        ResultKt.throwOnFailure(result);
        // The loader is called only while label is 0; after a suspension label is 1, so the
        // resumed result is taken as the loader's value instead of calling it again.
        if (label++ == 0 && (result = ((Function1) model.inputs[slot]).invoke(this)) == CoroutineMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        model.values[slot].setValue(result);
        return Unit.INSTANCE;
    }
}
