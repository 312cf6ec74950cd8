package unnamed

import android.content.Context
import java.util.concurrent.CancellationException

internal suspend fun runBackgroundTask(input: g30, source: ErrorReporter, context: Context, stream: xe2, target: tb3) {
    try {
        input.B(q10(-650544734, true, AppContent(context, source)))
        stream.Q()
    } catch (e: CancellationException) {}
    catch (e: Throwable) {
        // The flag is set before reporting, so it stays set even if report throws.
        source.failed.set(true)

        source.report(context, e)

        cr3.P(target, im0.b("Error in recomposition coroutine", e))
    }
}
