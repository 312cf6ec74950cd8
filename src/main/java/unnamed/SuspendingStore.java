package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Values under string keys, each replaced by a suspending transform of the current one. */
public final class SuspendingStore {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public synchronized Object get(String key) {
        return values.get(key);
    }

    private synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    /** Stores transform(current value of key) under key and returns it. */
    public final Object update(String key, Function2 transform, Continuation completion) {
        SuspendingContinuation frame;
        if (completion instanceof SuspendingContinuation && (((SuspendingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingContinuation(this, completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.pendingKey = key;
                frame.label = 1;
                result = transform.invoke(get(key), frame);
                if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                key = frame.pendingKey;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        put(key, result);
        return result;
    }
}
