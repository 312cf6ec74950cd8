package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The continuation frame of a hand-written Kotlin suspend function (fe3, sv, zq0), which resume it by
 * calling the function again. The stdlib class is internal to Kotlin code, so this Java class is the
 * one that extends it.
 */
public abstract class KtFrame extends ContinuationImpl {
    protected KtFrame(Continuation<Object> completion) {
        super(completion);
    }

    /** The raw form of a failed result, the one yh0.R rethrows. */
    public static Object failureOf(Throwable failure) {
        return kotlin.ResultKt.createFailure(failure);
    }
}
