/*
 * Sets app content on a composition, then runs the recomposer until it ends; cancellation ends
 * quietly, while any other failure is flagged, reported and passed to the coroutine exception
 * handler for target.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import android.content.Context
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

internal suspend fun runBackgroundTask(input: Composition, source: ErrorReporter, context: Context, stream: Recomposer, target: CoroutineContext) {
    try {
        input.setContent(ComposableLambdaImpl(-650544734, true, AppContent(context, source)))
        stream.runRecomposeAndApplyChanges()
    } catch (e: CancellationException) {}
    catch (e: Throwable) {
        // The flag is set before report runs, so it already reads true during reporting.
        source.failed.set(true)

        source.report(context, e)

        handleCoroutineException(target, IllegalStateException("Error in recomposition coroutine", e))
    }
}
