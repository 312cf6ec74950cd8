package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/** Failure helpers that the compiled code calls in place of a throw. */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws a GeneralSecurityException with message, undeclared as the compiled callers expect. */
    public static void fail(String message) {
        Checks.<RuntimeException>sneakyThrow(new GeneralSecurityException(message));
    }

    /** Kotlin's error(): throws an IllegalStateException. */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    /** Drops the frames up to and including the last one of className, so the trace starts at the caller. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
