/*
 * Keeps values under string keys in a map and replaces a value by running a suspending transform
 * on its current value. update is a coroutine state machine. A first call reads the value, runs
 * the transform and stores its result. If the transform suspends, the resumed call goes straight
 * to storing the result under the saved key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Values under string keys, each replaced by a suspending transform of the current one. */
public final class SuspendingStore {
    public final Map<String, Object> values = new HashMap<>();

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public final Object update(String key, Function2 transform, Continuation completion) {
        SuspendingContinuation frame;
        if (completion instanceof SuspendingContinuation && (((SuspendingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingContinuation(this, completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        if (frame.label == 0) {
            frame.pendingKey = key;
            frame.label = 1;
            // No lock is held while the transform runs; get and the later put each take the lock
            // on their own.
            if ((result = transform.invoke(get(key), frame)) == CoroutineMarker.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        synchronized (this) {
            values.put(frame.pendingKey, result);
        }
        return result;
    }
}
