/*
 * Wraps a retry policy's outcome in a LoadAttempt tagged with the input flag.
 */
package unnamed

internal suspend fun retryCall(value: Boolean, retryPolicy: RetryPolicy, fallback: FallbackHandler): LoadAttempt {
    return LoadAttempt(try {
        retryPolicy.execute(value, fallback) as LoadResult
    } catch (failure: Throwable) {
        // On failure the code comes from fallback, keyed by the same flag.
        val errorCode = (fallback.codeFor(value) as Number).toInt()
        LoadFailure(failure, errorCode)
    }, value)
}
