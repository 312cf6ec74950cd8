package unnamed;

/** Rethrows the failure a suspended call was resumed with (the stdlib's Result.throwOnFailure). */
public final class yh0 {
    private yh0() {
    }

    public static void R(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
