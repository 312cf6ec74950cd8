package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Caches bytes in a directory under a name made of a version and the bytes' SHA-256, so equal
 * content of one version is stored once. Files are written to a temporary file first and then
 * renamed, so a reader never sees a partly written cache file.
 */
public final class CacheFileWriter {
    public final File dir;

    public CacheFileWriter(File dir) {
        this.dir = dir;
    }

    /** Reads the source (suspending) and returns the cache file that holds its bytes. */
    public final Object process(int version, ByteSourceRef source, Continuation completion) {
        CacheFileContinuation frame;
        if (completion instanceof CacheFileContinuation && (((CacheFileContinuation) completion).flags & Integer.MIN_VALUE) != 0) {
            frame = (CacheFileContinuation) completion;
            frame.flags -= Integer.MIN_VALUE;
        } else {
            frame = new CacheFileContinuation(this, completion);
        }
        Object result = frame.result;
        try {
            switch (frame.flags) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    frame.spilledInt = version;
                    frame.source = source;
                    frame.flags = 1;
                    result = source.read(frame);
                    if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
                        return result;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    version = frame.spilledInt;
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            frame.data = (byte[]) result;
            frame.hash = MessageDigest.getInstance("SHA-256").digest(frame.data);
            StringBuilder name = new StringBuilder().append(version).append('-');
            for (byte b : frame.hash) {
                name.append(String.format("%02x", b & 0xff));
            }
            frame.path = new File(dir, name.toString()).getPath();
            frame.file = new File(frame.path);
            if (!frame.file.exists()) {
                dir.mkdirs();
                frame.tempFile = File.createTempFile("cache", ".tmp", dir);
                try (FileOutputStream out = new FileOutputStream(frame.tempFile)) {
                    out.write(frame.data);
                }
                if (!frame.tempFile.renameTo(frame.file)) {
                    frame.tempFile.delete();
                    throw new IOException("cannot write " + frame.path);
                }
            }
            return frame.file;
        } catch (IOException | NoSuchAlgorithmException e) {
            throw CacheFileWriter.<RuntimeException>rethrow(e);
        }
    }

    // rethrows checked exceptions unchanged, as the Kotlin code would
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
