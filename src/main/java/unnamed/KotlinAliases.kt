package unnamed

import java.io.Closeable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// What the Kotlin files' hand-written state machines need from kotlin-stdlib and kotlinx-coroutines
// in a form that passes the continuation by hand.

/** Runs block for a caller that passes its continuation by hand: the value, or COROUTINE_SUSPENDED. */
internal fun callSuspend(w: Continuation<Any?>?, block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(w!!)

/** The raw object a hand-written state machine is resumed with: the value, or the failure ResultSupport.throwOnFailure rethrows. */
internal fun Result<Any?>.raw(): Any? = fold({ it }, { KtSuspendLambda.failureOf(it) })

/** The stdlib's suspend lambda: resuming runs the state machine's step t. */
abstract class b33(arity: Int, w: Continuation<Any?>?) : KtSuspendLambda(arity, w) {
    final override fun invokeSuspend(result: Result<Any?>): Any? = t(result.raw())
}

/** FlowCollector: m emits a value with the caller's continuation. */
interface jq0 : FlowCollector<Any?> {
    fun m(k: Any?, w: Continuation<Any?>?): Any?
    override suspend fun emit(value: Any?): Unit {
        suspendCoroutineUninterceptedOrReturn<Any?> { m(value, it) }
    }
}

/** Flow: a collects into a jq0 with the caller's continuation. */
interface iq0 : Flow<Any?> {
    fun a(jq: jq0?, w: Continuation<Any?>?): Any?
    override suspend fun collect(collector: FlowCollector<Any?>): Unit {
        val sink = collector as? jq0 ?: object : jq0 {
            override fun m(k: Any?, w: Continuation<Any?>?): Any? = callSuspend(w) { collector.emit(k) }
        }
        suspendCoroutineUninterceptedOrReturn<Any?> { a(sink, it) }
    }
}

/** AbortFlowException: ends a collection early; g is the collection it belongs to. */
class a(@JvmField val g: Any) : java.util.concurrent.CancellationException("Flow was aborted, no more elements needed")

/** Closeable.use's closing step: closes, keeping cause as the failure. */
fun Closeable?.closeFinally(cause: Throwable?) {
    if (this == null) return
    if (cause == null) close()
    else try { close() } catch (e: Throwable) { cause.addSuppressed(e) }
}
