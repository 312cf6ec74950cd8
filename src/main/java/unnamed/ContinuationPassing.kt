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
internal fun callSuspend(continuation: Continuation<Any?>?, block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(continuation!!)

/** The raw object a hand-written state machine is resumed with: the value, or the failure ResultSupport.throwOnFailure rethrows. */
internal fun Result<Any?>.raw(): Any? = fold({ it }, { KtSuspendLambda.failureOf(it) })

/** The stdlib's suspend lambda: resuming runs the state machine's step. */
abstract class SuspendStateMachine(arity: Int, continuation: Continuation<Any?>?) : KtSuspendLambda(arity, continuation) {
    final override fun invokeSuspend(result: Result<Any?>): Any? = step(result.raw())
}

/** FlowCollector: emitWith emits a value with the caller's continuation. */
interface ContinuationCollector : FlowCollector<Any?> {
    fun emitWith(emitted: Any?, continuation: Continuation<Any?>?): Any?
    override suspend fun emit(value: Any?): Unit {
        suspendCoroutineUninterceptedOrReturn<Any?> { emitWith(value, it) }
    }
}

/** Flow: collectWith collects into a ContinuationCollector with the caller's continuation. */
interface ContinuationFlow : Flow<Any?> {
    fun collectWith(collector: ContinuationCollector?, continuation: Continuation<Any?>?): Any?
    override suspend fun collect(collector: FlowCollector<Any?>): Unit {
        val sink = collector as? ContinuationCollector ?: object : ContinuationCollector {
            override fun emitWith(emitted: Any?, continuation: Continuation<Any?>?): Any? = callSuspend(continuation) { collector.emit(emitted) }
        }
        suspendCoroutineUninterceptedOrReturn<Any?> { collectWith(sink, it) }
    }
}

/** AbortFlowException: ends a collection early; owner is the collection it belongs to. */
class AbortFlowException(@JvmField val owner: Any) : java.util.concurrent.CancellationException("Flow was aborted, no more elements needed")

/** Closeable.use's closing step: closes, keeping cause as the failure. */
fun Closeable?.closeFinally(cause: Throwable?) {
    if (this == null) return
    if (cause == null) close()
    else try { close() } catch (e: Throwable) { cause.addSuppressed(e) }
}
