/*
 * Runs its block once inside a coroutine and passes the outcome to a DeferredResult. A returned
 * value completes the deferred, and any throwable completes it exceptionally.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Runs a suspend block with this coroutine's scope as receiver and completes the deferred with its outcome. */
public final class CoroutineBlock extends SuspendLambdaBase {
    public final DeferredResult deferred;
    public final Function2 block;
    public final byte kind;
    /**
     * Set only by create, so the block's receiver is the value this coroutine was started with.
     */
    private Object receiver;
    private int label;

    public CoroutineBlock(DeferredResult deferred, Function2 block, Continuation completion, byte kind) {
        super(2, completion);
        this.deferred = deferred;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        CoroutineBlock result = new CoroutineBlock(deferred, block, completion, kind);
        result.receiver = value;
        return result;
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // label++ lets the block run only on the first step. On a resume after suspension,
            // label is already 1 and result holds the block's resumed value, which then completes
            // the deferred.
            if (label++ == 0 && (result = block.invoke(receiver, this)) == CoroutineMarker.COROUTINE_SUSPENDED) {
                return result;
            }
            deferred.complete(result);
        } catch (Throwable e) {
            deferred.completeExceptionally(e);
        }
        // Unit is returned even after a failure, so the exception reaches the deferred and not
        // this coroutine's caller.
        return Unit.INSTANCE;
    }
}
