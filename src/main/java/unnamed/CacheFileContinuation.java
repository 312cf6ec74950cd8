/*
 * Continuation object handed to CacheFileWriter.process; it exposes public fields for that
 * method's use, and resuming re-enters process.
 */
package unnamed;

import java.io.File;

import kotlin.coroutines.Continuation;

public final class CacheFileContinuation extends ContinuationBase {

    public int spilledInt;
    public ByteSourceRef source;
    public File file;
    public byte[] data;
    public int flags;
    public Object result;
    public File tempFile;
    public byte[] hash;
    public String path;
    public final CacheFileWriter owner;

    public CacheFileContinuation(CacheFileWriter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and sets the sign bit of flags, then calls process with 0, null
        // and this continuation and returns its result.
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.process(0, null, this);
    }
}
