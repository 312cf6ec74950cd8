package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds at most one running job of its work: replace starts the work anew in a scope, after the
 * previous job has been cancelled and has finished (SuspendBlockImpl kind 2).
 */
public final class JobSlot {
    public final AtomicReference jobRef = new AtomicReference<>(null);
    /** The work: suspend () -> Unit. */
    public final Function1 work;

    public JobSlot(Function1 work) {
        this.work = work;
    }

    /** Starts the work in scope in place of the current job; true when the new job took the slot. */
    public Object replace(CoroutineScope scope, Continuation completion) {
        return new SuspendBlockImpl(this, null, (byte) 2).invoke(scope, completion);
    }
}
