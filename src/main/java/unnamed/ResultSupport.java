package unnamed;

import kotlin.ResultKt;

/** Rethrows the failure a coroutine was resumed with. */
public final class ResultSupport {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
