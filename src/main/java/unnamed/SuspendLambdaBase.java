package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * A suspend lambda of kotlin-stdlib written in Java: subclasses give create(completion, value)
 * and invokeSuspend, and kotlinx-coroutines starts them like any Kotlin suspend lambda.
 */
public abstract class SuspendLambdaBase extends SuspendLambda implements SuspendFunction {

    protected SuspendLambdaBase(int arity, Continuation completion) {
        super(arity, completion);
    }

    /** A fresh instance of this lambda bound to value (the receiver) and completion. */
    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return create((Continuation) completion, value);
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        return ((SuspendLambdaBase) create((Continuation) completion, receiver)).invokeSuspend(Unit.INSTANCE);
    }
}
