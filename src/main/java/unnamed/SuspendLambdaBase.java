/*
 * Bridges kotlin-stdlib's SuspendLambda to subclasses whose create takes the completion first. The
 * stdlib's create(value, completion) swaps its two arguments into that form.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** kotlin-stdlib's suspend lambda for Java subclasses, which give create(completion, value) and invokeSuspend. */
public abstract class SuspendLambdaBase extends SuspendLambda implements SuspendFunction {
    protected SuspendLambdaBase(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return create((Continuation) completion, value);
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        // Each call builds a new lambda instance for this receiver and completion, then runs its
        // body once from the start, with Unit as the resumed result.
        return ((SuspendLambdaBase) create((Continuation) completion, receiver)).invokeSuspend(Unit.INSTANCE);
    }
}
