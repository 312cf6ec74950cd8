package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Where the bytes to cache come from: a suspending reader, suspend () -> ByteArray. */
public final class ByteSourceRef {
    public final Function1 reader;

    public ByteSourceRef(Function1 reader) {
        this.reader = reader;
    }

    public Object read(Continuation completion) {
        return reader.invoke(completion);
    }
}
