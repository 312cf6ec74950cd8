package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/** At most one running job of its work (suspend () -> Unit); replace restarts it (SuspendBlockImpl kind 2). */
public final class JobSlot {
    public final AtomicReference jobRef = new AtomicReference<>(null);
    public final Function1 work;

    public JobSlot(Function1 work) {
        this.work = work;
    }

    /** true when the new job took the slot. */
    public Object replace(CoroutineScope scope, Continuation completion) {
        return new SuspendBlockImpl(this, null, (byte) 2).invoke(scope, completion);
    }
}
