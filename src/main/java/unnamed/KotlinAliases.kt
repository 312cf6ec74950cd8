@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import java.io.Closeable
import java.io.File
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.io.encoding.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

// The Kotlin files' short names for kotlin-stdlib and kotlinx-coroutines: aliases, and holders whose
// members hand the work to the library.

typealias w50 = Continuation<Any?>
typealias o60 = CoroutineScope
typealias g91 = Job
typealias r60 = CoroutineStart
typealias ax = java.util.concurrent.CancellationException
typealias xv1 = Mutex
typealias tb3 = CoroutineContext
typealias n7 = CoroutineScope
typealias i82 = Flow<Any?>

/** Runs block for a caller that passes its continuation by hand: the value, or COROUTINE_SUSPENDED. */
internal fun callSuspend(w: w50?, block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(w!!)

/** The raw object a hand-written state machine is resumed with: the value, or the failure yh0.R rethrows. */
internal fun Result<Any?>.raw(): Any? = fold({ it }, { KtSuspendLambda.failureOf(it) })

/** The stdlib's suspend lambda: resuming runs the state machine's step t. */
abstract class b33(arity: Int, w: w50?) : KtSuspendLambda(arity, w) {
    final override fun invokeSuspend(result: Result<Any?>): Any? = t(result.raw())
}

object mg3 {
    @JvmField val a: Unit = Unit
}

typealias p60 = CoroutineMarker

object yh0 {
    @JvmStatic fun R(result: Any?) = ResultSupport.throwOnFailure(result)
}

object i3 {
    @JvmStatic fun f(message: String): Nothing = throw IllegalStateException(message)
}

/** Suspend lambdas of one, two and three parameters (the continuation last), under their member names. */
interface lv0 : Function1<Any?, Any?> {
    fun i(o: Any?): Any?
    override fun invoke(p1: Any?): Any? = i(p1)
}

interface pv0 : Function2<Any?, Any?, Any?> {
    fun f(o: Any?, o1: Any?): Any?
    override fun invoke(p1: Any?, p2: Any?): Any? = f(p1, p2)
}

interface qv0 : Function3<Any?, Any?, Any?, Any?> {
    fun d(o: Any?, o1: Any?, o2: Any?): Any?
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = d(p1, p2, p3)
}

/** FlowCollector: m emits a value with the caller's continuation. */
interface jq0 : FlowCollector<Any?> {
    fun m(k: Any?, w: w50?): Any?
    override suspend fun emit(value: Any?): Unit {
        suspendCoroutineUninterceptedOrReturn<Any?> { m(value, it) }
    }
}

/** Flow: a collects into a jq0 with the caller's continuation. */
interface iq0 : Flow<Any?> {
    fun a(jq: jq0?, w: w50?): Any?
    override suspend fun collect(collector: FlowCollector<Any?>): Unit {
        val sink = collector as? jq0 ?: object : jq0 {
            override fun m(k: Any?, w: w50?): Any? = callSuspend(w) { collector.emit(k) }
        }
        suspendCoroutineUninterceptedOrReturn<Any?> { a(sink, it) }
    }
}

/** The stdlib's IntRef, ObjectRef and FloatRef. */
class jf2 : Serializable {
    @JvmField var g: Int = 0
}

class lf2 : Serializable {
    @JvmField var g: Any? = null
}

class if2 : Serializable {
    @JvmField var g: Float = 0f
}

/** AbortFlowException: ends a collection early; g is the collection it belongs to. */
class a(@JvmField val g: Any) : ax("Flow was aborted, no more elements needed")

/** Job.cancel and Job.join. */
fun g91.d(cause: ax?) = cancel(cause)

@Suppress("UNCHECKED_CAST")
fun g91.A(w: w50?): Any? = callSuspend(w) { join() }

/** CoroutineScope.coroutineContext and CoroutineContext.get. */
fun o60.i(): CoroutineContext = coroutineContext

fun <E : CoroutineContext.Element> CoroutineContext.p(key: CoroutineContext.Key<E>): E? = get(key)

object i6 {
    @JvmField val f0: CoroutineContext.Key<Job> = Job
}

/** Mutex.lock(null) with the caller's continuation, and Mutex.unlock. */
fun xv1.d(w: w50?): Any? = callSuspend(w) { lock(null) }

fun xv1.b(owner: Any?) = unlock(owner)

/** launch (K, with the default-mask of its synthetic form) and withContext (Z). */
object i81 {
    @JvmStatic fun K(scope: o60, context: CoroutineContext?, start: r60?, block: Any, mask: Int): g91 =
        KotlinSupport.launchDefault(scope, context, start, block as Function2<*, *, *>, mask)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun Z(context: CoroutineContext, block: Any, w: w50?): Any? =
        callSuspend(w) { withContext(context, block as suspend o60.() -> Any?) }
}

/** Array.toSet and Iterable.toSet. */
object fj {
    @JvmStatic fun <T> Y(items: Array<out T>): Set<T> = items.toSet()
}

object zy {
    @JvmStatic fun <T> z1(items: Iterable<T>): Set<T> = items.toSet()
}

/** Closeable.use's closing step: closes, keeping cause as the failure. */
object yd2 {
    @JvmStatic fun l(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) closeable.close()
        else try { closeable.close() } catch (e: Throwable) { cause.addSuppressed(e) }
    }
}

object xw {
    @JvmField val a = Charsets.UTF_8
}

/** Base64 (URL-safe) decoding of a stored file name. */
object rm {
    @JvmField val g: Base64 = Base64.UrlSafe
    @JvmStatic fun b(codec: Base64, text: CharSequence): ByteArray = codec.decode(text)
}

/** File.name and File.readBytes. */
object co0 {
    @JvmStatic fun U(file: File): String = file.name
    @JvmStatic fun V(file: File): ByteArray = file.readBytes()
}

/** A failure wrapped under a message, handed on to the coroutine context's exception handler. */
object im0 {
    @JvmStatic fun b(message: String, cause: Throwable): Throwable = IllegalStateException(message, cause)
}

object cr3 {
    @JvmStatic fun P(context: tb3, failure: Throwable) = handleCoroutineException(context, failure)
}

/** Flow.collect and Flow.collectLatest. */
object o43 {
    suspend fun e(flow: i82, collector: FlowCollector<Any?>) = flow.collect(collector)
}

object zk0 {
    @JvmStatic fun e(flow: i82, action: suspend (Any?) -> Unit, w: w50?): Any? = callSuspend(w) { flow.collectLatest(action) }
}
