/*
 * A two-step coroutine body that awaits the deferred and returns its value.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/** Waits for a DeferredResult and gives its value. */
public final class AwaitBlock extends SuspendLambdaBase {
    public final DeferredResult deferred;
    public final byte kind;
    private int label;

    public AwaitBlock(DeferredResult deferred, Continuation completion, byte kind) {
        super(2, completion);
        this.deferred = deferred;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new AwaitBlock(deferred, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // The label tells a fresh start (0) apart from a resumption.
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            // If await does not suspend, its value goes straight back. Otherwise the resumption
            // comes back in with label 1 and returns the result below.
            return deferred.await(this);
        }
        ResultKt.throwOnFailure(result);
        return result;
    }
}
