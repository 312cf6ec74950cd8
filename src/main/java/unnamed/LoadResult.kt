package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/** What a load gives: the loaded value. */
open class LoadResult(@JvmField val value: Any?)

/** A load that failed: the failure and the fallback's code for it. */
class LoadFailure(@JvmField val failure: Throwable, @JvmField val code: Int) : LoadResult(null)

/** A load's result together with the value it was asked for. */
data class LoadAttempt(@JvmField val result: LoadResult, @JvmField val value: Boolean)

/** The error codes of a failed load: one when asked with true, one with false. */
class FallbackHandler(private val whenTrue: Int, private val whenFalse: Int) {
    fun codeFor(value: Boolean): Any = if (value) whenTrue else whenFalse
}

/** Runs a load up to attempts times, waiting delayMillis between tries; the last failure is thrown. */
class RetryPolicy(
    private val attempts: Int,
    private val delayMillis: Long,
    private val load: suspend (Boolean, FallbackHandler) -> LoadResult,
) {
    suspend fun execute(value: Boolean, fallback: FallbackHandler): Any {
        var tries = 0
        while (true) {
            try {
                return load(value, fallback)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (++tries >= attempts) throw e
            }
            delay(delayMillis)
        }
    }
}
