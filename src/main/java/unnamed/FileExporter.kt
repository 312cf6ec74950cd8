package unnamed

import android.content.Context
import com.google.crypto.tink.Aead
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Exports the app's stored files: context opens the target, decoder turns stored bytes into text. */
class FileExporter(@JvmField val context: Context, @JvmField val decoder: FileDecoder)

/** Decrypts a stored file's bytes (its content, or the bytes its name encodes) into UTF-8 text, off the main thread. */
class FileDecoder(private val aead: Aead) {
    fun decode(bytes: ByteArray, continuation: Continuation<Any?>?): Any? = callSuspend(continuation) {
        withContext(Dispatchers.IO) { String(aead.decrypt(bytes, ByteArray(0)), Charsets.UTF_8) }
    }
}
