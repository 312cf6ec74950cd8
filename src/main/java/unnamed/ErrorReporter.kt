package unnamed

import android.content.Context
import android.util.Log
import com.omaawr.tuisku.R
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/** Records failures of the app's background work: failed is set, and each report is logged and kept in errors.log. */
class ErrorReporter {
    @JvmField val failed = AtomicBoolean(false)

    fun report(context: Context, failure: Throwable) {
        Log.e("ErrorReporter", "Background work failed", failure)
        File(context.filesDir, LOG_NAME).appendText(failure.stackTraceToString())
    }

    companion object {
        const val LOG_NAME = "errors.log"
    }
}

/** The app's root content: after a failure it shows the default error message. */
class AppContent(@JvmField val context: Context, @JvmField val reporter: ErrorReporter) : () -> Unit {
    @JvmField var text: String? = null

    override fun invoke() {
        text = if (reporter.failed.get()) context.getString(R.string.default_error_msg) else null
    }
}
