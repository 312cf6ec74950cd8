/*
 * Reads bytes from a suspending source and stores them in a cache file whose name joins the
 * version and the SHA-256 of the content. The hand-written continuation frame carries the version,
 * the source and the working values across the suspension. Writing to a temporary file and then
 * moving it means the final name is never seen holding half-written bytes.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.HexFormat;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/** Caches bytes under their version and SHA-256, written to a temporary file and moved into place. */
public final class CacheFileWriter {
    public final File dir;

    public CacheFileWriter(File dir) {
        this.dir = dir;
    }

    public final Object process(int version, ByteSourceRef source, Continuation completion) {
        CacheFileContinuation frame;
        // A set sign bit marks a resumption of this same frame. Clearing the bit lets the flags
        // check below go on.
        if (completion instanceof CacheFileContinuation && (((CacheFileContinuation) completion).flags & Integer.MIN_VALUE) != 0) {
            frame = (CacheFileContinuation) completion;
            frame.flags -= Integer.MIN_VALUE;
        } else {
            frame = new CacheFileContinuation(this, completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        // The version and source are saved in the frame before the read, because only the frame
        // survives a suspension.
        if (frame.flags == 0) {
            frame.spilledInt = version;
            frame.source = source;
            frame.flags = 1;
            if ((result = source.read(frame)) == CoroutineMarker.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        try {
            frame.data = (byte[]) result;
            frame.hash = MessageDigest.getInstance("SHA-256").digest(frame.data);
            // Version 3 gives a name of "3-" followed by the 64 hex digits of the hash.
            frame.path = new File(dir, frame.spilledInt + "-" + HexFormat.of().formatHex(frame.hash)).getPath();
            frame.file = new File(frame.path);
            // The same version and content always give the same name, so an existing file is
            // reused without writing.
            if (!frame.file.exists()) {
                dir.mkdirs();
                frame.tempFile = File.createTempFile("cache", ".tmp", dir);
                Files.write(frame.tempFile.toPath(), frame.data);
                Files.move(frame.tempFile.toPath(), frame.file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return frame.file;
        } catch (Exception e) {
            // Checked exceptions are rethrown as they are, without being wrapped.
            throw CacheFileWriter.<RuntimeException>rethrow(e);
        }
    }

    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
