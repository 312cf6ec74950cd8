package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

// The parts the Kotlin files' state machines call: their frames, the collectors and lambdas they
// build, and the small holders they read.

/** Frame of ChangedKeysCollector.emitChanged: j owner, k new pointer, l result, n label. */
class fe3(private val owner: ChangedKeysCollector, w: Continuation<Any?>?) : ContinuationBase(w) {
    @JvmField var j: ChangedKeysCollector = owner
    @JvmField var k: IntArray? = null
    @JvmField var l: Any? = null
    @JvmField var n = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        l = result.raw()
        n = n or Int.MIN_VALUE
        return owner.emitChanged(null, this)
    }
}

/** Frame of ChangedKeysCollector mode 0: j owner, k value, l result, n label. */
class sv(private val owner: ChangedKeysCollector, w: Continuation<Any?>?) : ContinuationBase(w) {
    @JvmField var j: ChangedKeysCollector = owner
    @JvmField var k: Any? = null
    @JvmField var l: Any? = null
    @JvmField var n = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        l = result.raw()
        n = n or Int.MIN_VALUE
        return owner.m(null, this)
    }
}

/** Frame of CollectIntoResult mode 1: j result, k label, m the collection's identity. */
class zq0(private val owner: CollectIntoResult, w: Continuation<Any?>?) : ContinuationBase(w) {
    @JvmField var j: Any? = null
    @JvmField var k = 0
    @JvmField var m: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        j = result.raw()
        k = k or Int.MIN_VALUE
        return owner.a(null, this)
    }
}

/** The transform of a latest-value collection: emits what one value gives. */
typealias uv = suspend (jq0, Any?) -> Unit

/** The block launched for one value of a latest-value collection (transformLatest's inner launch). */
@Suppress("UNUSED_PARAMETER")
fun rv(transform: uv, collector: jq0, value: Any?, w: Continuation<Any?>?): suspend CoroutineScope.() -> Unit = { transform(collector, value) }

/** Passes every value on to downstream, counting them in counter (role 2, the only one used). */
class xm(@JvmField val counter: Ref.IntRef, @JvmField val downstream: jq0?, @JvmField val role: Byte) : jq0 {
    override fun m(k: Any?, w: Continuation<Any?>?): Any? {
        counter.element++
        return downstream!!.m(k, w)
    }
}

/**
 * Takes one value (role 5, the only one used): counts it, passes it to collector and then aborts
 * the upstream with an abort owned by owner.
 */
class c7(@JvmField val counter: Ref.IntRef, @JvmField val collector: jq0?, @JvmField val owner: Any, @JvmField val role: Byte) : jq0 {
    override fun m(k: Any?, w: Continuation<Any?>?): Any? = callSuspend(w) {
        counter.element++
        collector!!.emit(k)
        throw a(owner)
    }
}

/** The scaled source handed to the producer: the source and the scope it is read in (role 2). */
class f7(@JvmField val source: Flow<Float>, @JvmField val scope: CoroutineScope?, @JvmField val role: Byte)

/** The producer of a FloatScaleUpdate: a number from the scaled source and the scale. */
typealias ep0 = suspend (f7, Float) -> Any?

/** The owner a RetryingEmit works for: j.h picks where the offset comes from, b.g computes it, h is called, g logs failures. */
class i90(
    @JvmField val j: c93,
    @JvmField val b: Io,
    @JvmField val h: SendChannel<Unit>,
    @JvmField val g: MutableList<ke2>,
    private val stored: () -> Int,
    private val counter: (uc2?) -> Int,
) {
    class Io(@JvmField val g: CoroutineContext)

    /** The stored offset. */
    fun d(): () -> Int = stored

    /** The offset computed for a request. */
    fun count(request: uc2?): Int = counter(request)
}

/** Where the offset comes from: h is [l] when it must be computed on the dispatcher. */
class c93(@JvmField var h: Any?) {
    companion object {
        @JvmField val l = Any()
    }
}

/** A request for a computed offset; RetryingEmit sends none. */
class uc2

/** A failure of the channel call, with the offset it was made at. */
class ke2(@JvmField val failure: Throwable, @JvmField val offset: Int)

/** Computes the owner's offset on the dispatcher (the withContext block). */
@Suppress("UNUSED_PARAMETER")
fun c80(owner: i90, request: uc2?, w: Continuation<Any?>?): suspend CoroutineScope.() -> Int = { owner.count(request) }

/** A state that follows a flow: value is the last one stored. */
class w83 {
    @Volatile @JvmField var value: Any? = null

    /** Stores every value of flow; with skipEqual, a value equal to the stored one is skipped. */
    fun g(flow: Flow<Any?>, skipEqual: Boolean, w: Continuation<Any?>?): Any? = callSuspend(w) {
        flow.collect { if (!skipEqual || it != value) value = it }
    }
}

/** What ScopedStateRunner's mode-0 action reads: the target (b) and whether equal values are skipped (a). */
class nu {
    @JvmField var a = false
    @JvmField var b: w83? = null
}

/** Stores a value in its target (role 6, the only one used). */
@Suppress("UNUSED_PARAMETER")
fun nn(target: w83, role: Byte): (Any?) -> Unit = { target.value = it }

/** The action of ScopedStateRunner mode 0 for each latest value. */
@Suppress("UNUSED_PARAMETER")
fun xa2(gather: nu, store: (Any?) -> Unit, w: Continuation<Any?>?): suspend (Any?) -> Unit = {
    if (!gather.a || it != gather.b?.value) store(it)
}
