/*
 * Holds one value in a MutableStateFlow and, when given a file, mirrors it to disk. The
 * constructor loads StoredData JSON from an existing file in place of the initial value. getData
 * exposes the flow without nulls. updateData runs the transform on the current value, and store
 * then writes and publishes the result only when it differs from the current value.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** One value: data gives it and each later one; updateData transforms it. With a file: StoredData as JSON. */
public final class MutableStore {
    public final File file;
    private final MutableStateFlow state;

    public MutableStore() {
        this(null, null);
    }

    public MutableStore(File file, Object initial) {
        this.file = file;
        // A missing file or a null file keeps the initial argument as the starting value.
        if (file != null && file.exists()) {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), TextCharsets.UTF_8);
                initial = JsonFormat.DEFAULT.json.decodeFromString(StoredData.Companion.serializer(), text);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        this.state = StateFlowKt.MutableStateFlow(initial);
    }

    public DataFlow getData() {
        Flow present = FlowKt.filterNotNull(state);
        // Until a non-null value is set, collectors of this flow receive nothing.
        return present::collect;
    }

    public Object updateData(Function2 transform, Continuation continuation) {
        // The wrapping continuation lets a transform that suspends still reach store when it
        // resumes, and any failure from the transform or from store is passed on to the caller's
        // continuation.
        Object updated = transform.invoke(state.getValue(), new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                try {
                    ResultKt.throwOnFailure(result);
                    result = store(result);
                } catch (Throwable failure) {
                    result = ResultKt.createFailure(failure);
                }
                continuation.resumeWith(result);
            }
        });
        // A suspended transform returns the marker and is stored later by the wrapper, while a
        // direct result is stored now.
        return updated == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? updated : store(updated);
    }

    private Object store(Object updated) {
        // An equal value is neither written nor emitted, and the file is written before the flow,
        // so collectors see only values already saved.
        if (!updated.equals(state.getValue())) {
            if (file != null) {
                file.getAbsoluteFile().getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    new SuspendBlockImpl(out, updated, null, (byte) 13).invokeSuspend(Unit.INSTANCE);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            state.setValue(updated);
        }
        return updated;
    }
}
