package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** A launched job that collects one flow into one collector until the flow ends or the job is cancelled. */
public abstract class CollectingLambda extends SuspendLambdaBase {
    private int label;

    protected CollectingLambda(Continuation completion) {
        super(2, completion);
    }

    protected abstract Flow source();

    protected abstract FlowCollector sink();

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            if (source().collect(sink(), this) == CoroutineMarker.COROUTINE_SUSPENDED) {
                return CoroutineMarker.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
