/*
 * Tests on Android the export that writes stored notes into a zip, and the background task that
 * reports failures. Notes are files whose names and contents are encrypted with an AEAD; the
 * export decrypts each and writes it as a ".txt" entry to a content Uri's output stream, which the
 * tests back with an in-memory sink. The export is driven both directly and through the main
 * activity's import and export row with a shadowed document picker.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.omaawr.tuisku.MainActivity
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.RegistryConfiguration
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.aead.PredefinedAeadParameters
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipException
import java.util.zip.ZipInputStream
import kotlin.io.encoding.Base64
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The export (ZipFilesWriter mode 1) and the background task, on Android. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Registering the AEAD config must come before the keyset can give an Aead primitive; each
     * test instance gets a fresh AES128-GCM key.
     */
    private val aead: Aead = AeadConfig.register().let {
        KeysetHandle.generateNew(PredefinedAeadParameters.AES128_GCM).getPrimitive(RegistryConfiguration.get(), Aead::class.java)
    }
    private val dir: File = Files.createTempDirectory("stored").toFile()

    private class Sink : ByteArrayOutputStream() {
        // Records close so tests can tell whether the export closed its stream, even after a
        // failure.
        var closed = false
        override fun close() { closed = true; super.close() }
    }

    /**
     * The file name is the URL-safe Base64 of the encrypted name and the contents are encrypted
     * too, both with empty associated data, which is what the decoder reverses.
     */
    private fun stored(name: String, content: String, aead: Aead = this.aead, dir: File = this.dir): File =
        File(dir.apply { mkdirs() }, Base64.UrlSafe.encode(aead.encrypt(name.toByteArray(), ByteArray(0)))).apply {
            writeBytes(aead.encrypt(content.toByteArray(), ByteArray(0)))
        }

    /** The sink a content Uri's export wrote, and what the export threw. */
    private fun export(vararg files: File): Pair<Sink, Throwable?> {
        val uri = Uri.parse("content://com.omaawr.tuisku.test/export.zip")
        val sink = Sink()
        shadowOf(context.contentResolver).registerOutputStream(uri, sink)
        val writer = ZipFilesWriter(FileExporter(context, FileDecoder(aead)), uri, arrayListOf(*files), null)
        // The writer is invoked as a one-argument suspend function under runBlocking; any
        // exception is caught and returned instead of failing the test.
        val failure = runCatching { runBlocking { (writer as suspend (Any?) -> Any?)(null) } }.exceptionOrNull()
        return sink to failure
    }

    private fun entries(sink: Sink): Map<String, String> {
        val zip = ZipInputStream(sink.toByteArray().inputStream())
        // Reads entries until nextEntry returns null, mapping each name to its decoded text.
        return generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().decodeToString() }
    }

    /** The import / export row's action, then the document picked (a new zip) or a cancelled pick; waits for the export. */
    private fun pick(activity: MainActivity, chosen: Boolean): Sink {
        activity.settings.`$importExportAction`.invoke()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.action)
        // Each pick registers a new Uri, so its sink sees only that export.
        val uri = Uri.parse("content://com.omaawr.tuisku.test/${System.nanoTime()}.zip")
        val sink = Sink().also { shadowOf(context.contentResolver).registerOutputStream(uri, it) }
        shadowOf(activity).receiveResult(request, if (chosen) Activity.RESULT_OK else Activity.RESULT_CANCELED, if (chosen) Intent().setData(uri) else null)
        // Polls up to 500 times, 10 ms apart and idling the main looper each time, until the sink
        // is closed; a cancelled pick does not wait.
        repeat(500) { if (chosen && !sink.closed) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        return sink
    }

    @Test
    fun importExportRowWritesTheNotesIntoTheChosenZip() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val cancelled = pick(activity, false)
        // A cancelled pick leaves its sink empty and not closed.
        assertEquals(0, cancelled.size()); assertFalse(cancelled.closed)
        assertTrue(entries(pick(activity, true)).isEmpty())
        val notes = File(activity.filesDir, "notes")
        // Notes are written with the view model's own AEAD into the notes folder, so the row's
        // export can read them back as name.txt entries.
        stored("notes", "buy milk", activity.viewModel.aead(), notes); stored("todo", "call home", activity.viewModel.aead(), notes)
        assertEquals(mapOf("notes.txt" to "buy milk", "todo.txt" to "call home"), entries(pick(activity, true)))
    }

    @Test
    fun failedExportFromTheRowIsShownAndTheAppStaysUp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val notes = File(activity.filesDir, "notes")
        // Two notes with the same name give a duplicate zip entry; the sink is still closed, the
        // failure is shown in a toast, and the activity keeps working afterwards.
        stored("same", "a", activity.viewModel.aead(), notes); stored("same", "b", activity.viewModel.aead(), notes)
        assertTrue(pick(activity, true).closed)
        assertEquals("Export failed: duplicate entry: same.txt", ShadowToast.getTextOfLatestToast())
        activity.viewModel.toggle(StoredData.AUTO_SAVE).invoke(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing); assertTrue(activity.viewModel.preferences.isEnabled(StoredData.AUTO_SAVE))
    }

    @Test
    fun exportWritesDecodedFilesAsTxtEntries() {
        val (sink, failure) = export(stored("notes", "buy milk"), stored("todo", "call home"))
        assertNull(failure)
        assertEquals(mapOf("notes.txt" to "buy milk", "todo.txt" to "call home"), entries(sink))
        assertTrue(sink.closed)
    }

    @Test
    fun exportOfNoFilesGivesEmptyZip() {
        val (sink, failure) = export()
        assertNull(failure); assertTrue(entries(sink).isEmpty()); assertTrue(sink.closed)
    }

    @Test
    fun exportFailsOnDuplicateNameAndStillCloses() {
        val (sink, failure) = export(stored("same", "a"), stored("same", "b"))
        // The second "same.txt" entry raises ZipException, yet the writer still closes the sink.
        assertTrue(failure is ZipException); assertTrue(sink.closed)
    }

    @Test
    fun backgroundTaskReportsFailureAndSwallowsCancellation(): Unit = runBlocking {
        val handled = mutableListOf<Throwable>()
        val handler = CoroutineExceptionHandler { _, e -> handled.add(e) }
        val reporter = ErrorReporter()
        // A task that throws CancellationException is treated as quiet: nothing is reported and
        // the handler is not called.
        val quiet = Recomposer().apply { pending.add(ComposableLambdaImpl(1, true) { throw java.util.concurrent.CancellationException("stop") }) }
        runBackgroundTask(Composition(quiet), reporter, context, quiet, handler)
        assertFalse(reporter.failed.get()); assertTrue(handled.isEmpty())

        // Any other exception sets the failed flag, reaches the handler wrapped with the message
        // "Error in recomposition coroutine" and the original as cause, and is written into the
        // log file.
        val failing = Recomposer().apply { pending.add(ComposableLambdaImpl(2, true) { error("draw failed") }) }
        runBackgroundTask(Composition(failing), reporter, context, failing, handler)
        assertTrue(reporter.failed.get())
        assertEquals("Error in recomposition coroutine", handled.single().message)
        assertEquals("draw failed", handled.single().cause?.message)
        assertTrue(File(context.filesDir, ErrorReporter.LOG_NAME).readText().contains("draw failed"))
    }
}
