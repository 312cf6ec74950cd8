package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The stdlib's suspend lambda for the Kotlin files' hand-written state machines (SuspendStateMachine
 * adds the resume step, which runs step): create(value, completion) asks create(completion, value)
 * for a fresh copy. The stdlib class is internal to Kotlin code, so this Java class is the one that
 * extends it.
 */
public abstract class KtSuspendLambda extends SuspendLambda {
    protected KtSuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    /** One step of the state machine, given the value (or failure) it is resumed with. */
    public abstract Object step(Object result);

    /** A fresh copy bound to completion, for a lambda invoked with one argument. */
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** The raw form of a failed result, the one ResultSupport.throwOnFailure rethrows. */
    public static Object failureOf(Throwable failure) {
        return kotlin.ResultKt.createFailure(failure);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) create((Continuation<Object>) completion, value);
    }
}
