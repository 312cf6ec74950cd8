package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

// The parts the Kotlin files' state machines call: their frames, the collectors and lambdas they
// build, and the small holders they read.

/** Frame of ChangedKeysCollector.emitChanged: the collector, the new pointer, the result and the label. */
class EmitChangedFrame(private val target: ChangedKeysCollector, continuation: Continuation<Any?>?) : ContinuationBase(continuation) {
    @JvmField var owner: ChangedKeysCollector = target
    @JvmField var pointer: IntArray? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw()
        label = label or Int.MIN_VALUE
        return target.emitChanged(null, this)
    }
}

/** Frame of ChangedKeysCollector mode 0: the collector, the value, the result and the label. */
class ReplaceJobFrame(private val target: ChangedKeysCollector, continuation: Continuation<Any?>?) : ContinuationBase(continuation) {
    @JvmField var owner: ChangedKeysCollector = target
    @JvmField var value: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw()
        label = label or Int.MIN_VALUE
        return target.emitWith(null, this)
    }
}

/** Frame of CollectIntoResult mode 1: the result, the label and the collection's identity. */
class CollectFrame(private val owner: CollectIntoResult, continuation: Continuation<Any?>?) : ContinuationBase(continuation) {
    @JvmField var result: Any? = null
    @JvmField var label = 0
    @JvmField var identity: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw()
        label = label or Int.MIN_VALUE
        return owner.collectWith(null, this)
    }
}

/** The transform of a latest-value collection: emits what one value gives. */
typealias LatestTransform = suspend (ContinuationCollector, Any?) -> Unit

/** The block launched for one value of a latest-value collection (transformLatest's inner launch). */
@Suppress("UNUSED_PARAMETER")
fun latestBlock(transform: LatestTransform, collector: ContinuationCollector, value: Any?, continuation: Continuation<Any?>?): suspend CoroutineScope.() -> Unit = { transform(collector, value) }

/** Passes every value on to downstream, counting them in counter (role 2, the only one used). */
class CountingCollector(@JvmField val counter: Ref.IntRef, @JvmField val downstream: ContinuationCollector?, @JvmField val role: Byte) : ContinuationCollector {
    override fun emitWith(emitted: Any?, continuation: Continuation<Any?>?): Any? {
        counter.element++
        return downstream!!.emitWith(emitted, continuation)
    }
}

/**
 * Takes one value (role 5, the only one used): counts it, passes it to collector and then aborts
 * the upstream with an abort owned by owner.
 */
class TakeOneCollector(@JvmField val counter: Ref.IntRef, @JvmField val collector: ContinuationCollector?, @JvmField val owner: Any, @JvmField val role: Byte) : ContinuationCollector {
    override fun emitWith(emitted: Any?, continuation: Continuation<Any?>?): Any? = callSuspend(continuation) {
        counter.element++
        collector!!.emit(emitted)
        throw AbortFlowException(owner)
    }
}

/** The scaled source handed to the producer: the source and the scope it is read in (role 2). */
class ScaledSource(@JvmField val source: Flow<Float>, @JvmField val scope: CoroutineScope?, @JvmField val role: Byte)

/** The producer of a FloatScaleUpdate: a number from the scaled source and the scale. */
typealias ScaleProducer = suspend (ScaledSource, Float) -> Any?

/** The owner a RetryingEmit works for: source.value picks where the offset comes from, io.dispatcher computes it, channel is sent on, failures logs failures. */
class OffsetOwner(
    @JvmField val source: OffsetSource,
    @JvmField val io: Io,
    @JvmField val channel: SendChannel<Unit>,
    @JvmField val failures: MutableList<SendFailure>,
    private val stored: () -> Int,
    private val counter: (OffsetRequest?) -> Int,
) {
    class Io(@JvmField val dispatcher: CoroutineContext)

    /** The stored offset. */
    fun stored(): () -> Int = stored

    /** The offset computed for a request. */
    fun count(request: OffsetRequest?): Int = counter(request)
}

/** Where the offset comes from: value is [COMPUTE] when it must be computed on the dispatcher. */
class OffsetSource(@JvmField var value: Any?) {
    companion object {
        @JvmField val COMPUTE = Any()
    }
}

/** A request for a computed offset; RetryingEmit sends none. */
class OffsetRequest

/** A failure of the channel call, with the offset it was made at. */
class SendFailure(@JvmField val failure: Throwable, @JvmField val offset: Int)

/** Computes the owner's offset on the dispatcher (the withContext block). */
@Suppress("UNUSED_PARAMETER")
fun computeOffset(owner: OffsetOwner, request: OffsetRequest?, continuation: Continuation<Any?>?): suspend CoroutineScope.() -> Int = { owner.count(request) }

/** A state that follows a flow: value is the last one stored. */
class FollowedState {
    @Volatile @JvmField var value: Any? = null

    /** Stores every value of flow; with skipEqual, a value equal to the stored one is skipped. */
    fun follow(flow: Flow<Any?>, skipEqual: Boolean, continuation: Continuation<Any?>?): Any? = callSuspend(continuation) {
        flow.collect { if (!skipEqual || it != value) value = it }
    }
}

/** What ScopedStateRunner's mode-0 action reads: the target and whether equal values are skipped. */
class FollowOptions {
    @JvmField var skipEqual = false
    @JvmField var target: FollowedState? = null
}

/** Stores a value in its target (role 6, the only one used). */
@Suppress("UNUSED_PARAMETER")
fun storeInto(target: FollowedState, role: Byte): (Any?) -> Unit = { target.value = it }

/** The action of ScopedStateRunner mode 0 for each latest value. */
@Suppress("UNUSED_PARAMETER")
fun storeLatest(options: FollowOptions, store: (Any?) -> Unit, continuation: Continuation<Any?>?): suspend (Any?) -> Unit = {
    if (!options.skipEqual || it != options.target?.value) store(it)
}
