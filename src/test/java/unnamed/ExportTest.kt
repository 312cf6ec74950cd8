package unnamed

import android.net.Uri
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 13 job 5 (export, ZipFilesWriter mode 1) and issue 3 job 8 (background task), on Android. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    private val context = RuntimeEnvironment.getApplication()
    private val aead: Aead = AeadConfig.register().let {
        KeysetHandle.generateNew(PredefinedAeadParameters.AES128_GCM).getPrimitive(RegistryConfiguration.get(), Aead::class.java)
    }
    private val dir: File = Files.createTempDirectory("stored").toFile()

    private class Sink : ByteArrayOutputStream() {
        var closed = false
        override fun close() { closed = true; super.close() }
    }

    private fun stored(name: String, content: String): File =
        File(dir, Base64.UrlSafe.encode(aead.encrypt(name.toByteArray(), ByteArray(0)))).apply {
            writeBytes(aead.encrypt(content.toByteArray(), ByteArray(0)))
        }

    /** The sink a content Uri's export wrote, and what the export threw. */
    private fun export(vararg files: File): Pair<Sink, Throwable?> {
        val uri = Uri.parse("content://com.omaawr.tuisku.test/export.zip")
        val sink = Sink()
        shadowOf(context.contentResolver).registerOutputStream(uri, sink)
        val writer = ZipFilesWriter(FileExporter(context, FileDecoder(aead)), uri, arrayListOf(*files), null)
        val failure = runCatching { runBlocking { (writer as suspend (Any?) -> Any?)(null) } }.exceptionOrNull()
        return sink to failure
    }

    private fun entries(sink: Sink): Map<String, String> {
        val zip = ZipInputStream(sink.toByteArray().inputStream())
        return generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().decodeToString() }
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
        assertTrue(failure is ZipException); assertTrue(sink.closed)
    }

    @Test
    fun backgroundTaskReportsFailureAndSwallowsCancellation(): Unit = runBlocking {
        val handled = mutableListOf<Throwable>()
        val handler = CoroutineExceptionHandler { _, e -> handled.add(e) }
        val reporter = ErrorReporter()
        val quiet = xe2().apply { pending.add(q10(1, true) { throw java.util.concurrent.CancellationException("stop") }) }
        runBackgroundTask(g30(quiet), reporter, context, quiet, handler)
        assertFalse(reporter.failed.get()); assertTrue(handled.isEmpty())

        val failing = xe2().apply { pending.add(q10(2, true) { error("draw failed") }) }
        runBackgroundTask(g30(failing), reporter, context, failing, handler)
        assertTrue(reporter.failed.get())
        assertEquals("Error in recomposition coroutine", handled.single().message)
        assertEquals("draw failed", handled.single().cause?.message)
        assertTrue(File(context.filesDir, ErrorReporter.LOG_NAME).readText().contains("draw failed"))
    }
}
