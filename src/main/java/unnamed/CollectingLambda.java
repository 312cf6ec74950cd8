package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** A job that collects flow number kind of its owner into the owner's collector number kind. */
public abstract class CollectingLambda extends SuspendLambdaBase {
    /** A holder of numbered flows and their collectors. */
    public interface Owner {
        Flow source(int kind);

        FlowCollector sink(int kind);
    }

    public final Owner owner;
    public final byte kind;
    private int label;

    protected CollectingLambda(Owner owner, Continuation completion, byte kind) {
        super(2, completion);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label++ == 0 && owner.source(kind).collect(owner.sink(kind), this) == CoroutineMarker.COROUTINE_SUSPENDED) {
            return CoroutineMarker.COROUTINE_SUSPENDED;
        }
        return Unit.INSTANCE;
    }
}
