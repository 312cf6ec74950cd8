/*
 * Drives coroutine-based collectors, flows and jobs from runBlocking tests, calling their
 * continuation-passing entry points through small adapters. recorder and upstream turn suspend
 * lambdas into a ContinuationCollector and a ContinuationFlow through callSuspend, and the yield
 * calls in these lambdas make the calls suspend rather than return at once. Each test builds one
 * class around hand-made state holders such as Ref objects, channels and mutexes. It then checks
 * both the values produced and the state left behind, including after failures and cancellation.
 * sessionTransition is reached by reflection on SessionTransitionKt, with the continuation passed
 * by hand.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.*
import org.junit.Assert.*
import org.junit.Test

/** The Kotlin files' jobs, under kotlinx-coroutines. */
@Suppress("UNCHECKED_CAST")
class KotlinJobsTest {
    /** Suspends, then records each value. */
    private fun recorder(seen: MutableList<Any?>) = object : ContinuationCollector {
        override fun emitWith(emitted: Any?, continuation: Continuation<Any?>?): Any? = callSuspend(continuation) { yield(); seen.add(emitted); Unit }
    }

    private fun upstream(block: suspend (ContinuationCollector) -> Unit) = object : ContinuationFlow {
        // The collector parameter is nullable in this signature, so it is asserted non-null before
        // the block runs.
        override fun collectWith(collector: ContinuationCollector?, continuation: Continuation<Any?>?): Any? = callSuspend(continuation) { block(collector!!) }
    }

    @Test
    fun changedKeysEmitsAllThenOnlyChangedKeys(): Unit = runBlocking {
        val seen = mutableListOf<Any?>()
        val baseline = Ref.ObjectRef<Any?>()
        // Key "a" watches index 0 and "b" watches index 2. The first emit has no baseline, so
        // every key is reported. (1,5,8) differs from (1,5,7) only at index 2, giving {b}. (1,6,8)
        // differs only at index 1, which no key watches, so nothing is emitted.
        val keys = ChangedKeysCollector(baseline, recorder(seen), arrayOf("a", "b"), intArrayOf(0, 2))
        val last = intArrayOf(1, 6, 8)
        for (p in listOf(intArrayOf(1, 5, 7), intArrayOf(1, 5, 8), last)) keys.emit(p)
        assertEquals(listOf(setOf("a", "b"), setOf("b")), seen)
        // The baseline still moves to the last array even though that emit reported nothing.
        assertSame(last, baseline.element)
    }

    @Test
    fun changedKeysKeepsBaselineWhenEmitFails(): Unit = runBlocking {
        val baseline = Ref.ObjectRef<Any?>().apply { element = intArrayOf(1) }
        val failing = object : ContinuationCollector {
            override fun emitWith(emitted: Any?, continuation: Continuation<Any?>?): Any? = callSuspend(continuation) { yield(); error("emit failed") }
        }
        val keys = ChangedKeysCollector(baseline, failing, arrayOf("a"), intArrayOf(0))
        assertThrows(IllegalStateException::class.java) { runBlocking { keys.emit(intArrayOf(2)) } }
        // The baseline advances only after the downstream emit returns, so a failed emit leaves
        // the old array in place.
        assertArrayEquals(intArrayOf(1), baseline.element as IntArray)
    }

    @Test
    fun replaceModeCancelsAndJoinsPreviousJob(): Unit = runBlocking {
        val log = mutableListOf<String>()
        // The end entry is logged inside NonCancellable after a yield, so it appears before the
        // next start only if the caller waits for the old job to finish.
        val transform: LatestTransform = { _, v ->
            log.add("start $v")
            try { awaitCancellation() } finally { withContext(NonCancellable) { yield(); log.add("end $v") } }
        }
        val previous = Ref.ObjectRef<Any?>()
        // In mode 0 the transform runs as a job launched in the runBlocking scope, and previous
        // holds that job.
        val replace = ChangedKeysCollector(previous, this, transform, recorder(mutableListOf()), 0)
        replace.emit(1)
        assertEquals(listOf("start 1"), log)
        replace.emit(2)
        // Emitting 2 cancelled job 1 and waited for its finally block before starting job 2.
        assertEquals(listOf("start 1", "end 1", "start 2"), log)
        (previous.element as Job).cancelAndJoin()
    }

    @Test
    fun counterModeFlipsFlagsAndInvalidatesOncePerFlip(): Unit = runBlocking {
        val node = IndicationNode()
        // In mode 1 the three IntRef counters track the interaction kinds, and the node is
        // invalidated only when a flag flips.
        val counts = ChangedKeysCollector(Ref.IntRef(), Ref.IntRef(), Ref.IntRef(), node, 1)
        counts.emit(PressInteraction.Press()); counts.emit(PressInteraction.Press())
        // Two presses give one draw request, because only the first press flips isPressed.
        assertTrue(node.isPressed); assertEquals(1, node.drawRequests)
        counts.emit(PressInteraction.Release())
        // One release leaves one press outstanding, so the flag and the draw count stay the same.
        assertTrue(node.isPressed); assertEquals(1, node.drawRequests)
        counts.emit(PressInteraction.Cancel()); counts.emit(FocusInteraction.Focus()); counts.emit(HoverInteraction.Enter())
        // The cancel brings presses to zero (draw 2), then focus (draw 3) and hover (draw 4) each
        // flip their flag.
        assertFalse(node.isPressed); assertTrue(node.isFocused); assertTrue(node.isHovered); assertEquals(4, node.drawRequests)
        counts.emit(FocusInteraction.Unfocus()); counts.emit(HoverInteraction.Exit())
        assertFalse(node.isFocused); assertFalse(node.isHovered); assertEquals(6, node.drawRequests)
    }

    @Test
    fun collectIntoResultForwardsOrTakesFirst(): Unit = runBlocking {
        val source = upstream { for (i in 1..3) { yield(); it.emit(i) } }
        // Mode 0 forwards every value; mode 1 stops after the first.
        assertEquals(listOf(1, 2, 3), CollectIntoResult(source, 0).toList())
        assertEquals(listOf(1), CollectIntoResult(source, 1).toList())
        val foreign = AbortFlowException(Any())
        // An AbortFlowException with some other owner, thrown by the upstream, must pass through
        // unchanged instead of being taken as the stop signal.
        val thrown = runCatching { CollectIntoResult(upstream { yield(); throw foreign }, 1).toList() }
        assertSame(foreign, thrown.exceptionOrNull())
    }

    @Test
    fun floatScaleUpdateStoresProducerResultAsFloat(): Unit = runBlocking {
        val sink = Ref.FloatRef()
        var runs = 0
        // The first source value times the scale gives 1.5 × 2 = 3.
        val producer: ScaleProducer = { src, scale -> runs++; delay(1); src.source.first() * scale }
        val update = { p: ScaleProducer, scale: Float -> FloatScaleUpdate(sink, p, flowOf(1.5f), scale, null) as suspend (Any?, Any?) -> Unit }
        update(producer, 2f)(this, null)
        assertEquals(3f, sink.element); assertEquals(1, runs)
        // An Int result of 7 is stored as 7f.
        update({ _, _ -> 7 }, 1f)(this, null)
        assertEquals(7f, sink.element)
    }

    @Test
    fun retryCallWrapsResultOrFailure(): Unit = runBlocking {
        val fallback = FallbackHandler(11, 22)
        val ok = retryCall(true, RetryPolicy(2, 1) { v, _ -> LoadResult("loaded $v") }, fallback)
        // value carries the flag that was passed in: true here and false in the failing call.
        assertEquals("loaded true", ok.result.value); assertTrue(ok.value)
        val boom = IllegalStateException("down")
        val failed = retryCall(false, RetryPolicy(2, 1) { _, _ -> throw boom }, fallback)
        val failure = failed.result as LoadFailure
        // The failure keeps the thrown exception itself and takes the second code given to
        // FallbackHandler.
        assertSame(boom, failure.failure); assertEquals(22, failure.code); assertFalse(failed.value)
    }

    @Test
    fun retryingEmitCallsChannelOrReportsFailureWithOffset(): Unit = runBlocking {
        val channel = Channel<Unit>()
        val reports = mutableListOf<SendFailure>()
        val io = OffsetOwner.Io(Dispatchers.Default)
        val stored = OffsetOwner(OffsetSource(null), io, channel, reports, { 5 }, { 9 })
        // The channel has no buffer, so the send suspends until this receiver takes the value
        // after 5 ms.
        val receiver = async { delay(5); channel.receive() }
        (RetryingEmit(stored, null) as suspend () -> Unit)()
        receiver.await()
        assertTrue(reports.isEmpty())
        // Once the channel is closed, the send throws; the report records that exception with
        // offset 9, the second lambda's value under OffsetSource.COMPUTE, and the exception is
        // rethrown.
        channel.close()
        val computed = OffsetOwner(OffsetSource(OffsetSource.COMPUTE), io, channel, reports, { 5 }, { 9 })
        val thrown = runCatching { (RetryingEmit(computed, null) as suspend () -> Unit)() }.exceptionOrNull()
        assertTrue(thrown is ClosedSendChannelException)
        assertSame(thrown, reports.single().failure); assertEquals(9, reports.single().offset)
    }

    @Test
    fun scopedStateRunnerRunsEachModeOnce(): Unit = runBlocking {
        val target = FollowedState()
        val slow = flow { emit(1); delay(1); emit(2) }
        // In mode true the flow comes first and the target second; collection ends with the last
        // value, 2.
        assertSame(Unit, (ScopedStateRunner(slow, target, true, null) as suspend (Any?) -> Any?)(null))
        assertEquals(2, target.value)
        // In mode false the argument order is reversed, and the target again ends with the flow's
        // last value.
        assertSame(Unit, (ScopedStateRunner(target, flowOf(3, 4), false, null) as suspend (Any?) -> Any?)(null))
        assertEquals(4, target.value)
    }

    private suspend fun transition(scope: CoroutineScope, repo: SessionRepository, session: Session, timeout: Long, out: SendChannel<Any?>) {
        val m = Class.forName("unnamed.SessionTransitionKt").declaredMethods.first { it.name == "sessionTransition" }
        m.isAccessible = true
        // The last argument is the raw continuation, and whatever the invoked method returns,
        // including the suspension marker, is returned as is.
        suspendCoroutineUninterceptedOrReturn<Any?> { m.invoke(null, scope, repo, session, timeout, out, it) }
    }

    @Test
    fun sessionTransitionCommitsAbortsOrSendsNothing(): Unit = runBlocking {
        val out = Channel<Any?>(Channel.UNLIMITED)
        val repo = SessionRepository()
        val session = Session()
        val scope = CoroutineScope(Job())
        session.pendingTransition = "t1"; repo.confirm(true)
        // t1 is confirmed and committed; t2 is refused and aborted; the third call has nothing
        // pending and sends nothing.
        transition(scope, repo, session, 60_000, out)
        session.pendingTransition = "t2"; repo.confirm(false)
        transition(scope, repo, session, 60_000, out)
        repo.confirm(true)
        transition(scope, repo, session, 60_000, out)
        assertEquals(listOf(CommittedTransition("t1"), AbortedTransition("t2")), listOf(out.receive(), out.receive()))
        assertNull(session.pendingTransition); assertTrue(out.isEmpty)
        scope.cancel()
    }

    @Test
    fun sessionTransitionTimeoutAbortsPending(): Unit = runBlocking {
        val out = Channel<Any?>(Channel.UNLIMITED)
        val repo = SessionRepository()
        val session = Session().apply { pendingTransition = "late" }
        // The 10 ms timeout fires before any confirmation, so "late" is aborted, and the
        // confirmation that comes afterwards sends nothing more.
        val waiting = launch { transition(this, repo, session, 10, out) }
        assertEquals(AbortedTransition("late"), out.receive())
        repo.confirm(true); waiting.join()
        assertTrue(out.isEmpty)

        // A timer aborts only the transition pending when it started.
        session.pendingTransition = "first"; repo.confirm(true)
        transition(this, repo, session, 10, out)
        assertEquals(CommittedTransition("first"), out.receive())
        session.pendingTransition = "second"
        // The wait outlasts the 10 ms timer, yet "second" stays pending and nothing is sent.
        delay(50)
        assertTrue(out.isEmpty); assertEquals("second", session.pendingTransition)
    }

    @Test
    fun invokeActionHandsValuesToSessionCollector(): Unit = runBlocking {
        val session = Session()
        // Each value is handed to the session in turn, so the last one is left pending.
        invokeAction(flowOf("open", "save"), session)
        assertEquals("save", session.pendingTransition)
    }

    @Test
    fun zipWriterHoldsSlotWhileBlockRunsAndFreesIt(): Unit = runBlocking {
        val mutex = MutatorMutex()
        val block = object : Function2<Any?, Any?, Any?> {
            override fun invoke(value: Any?, continuation: Any?): Any? = callSuspend(continuation as Continuation<Any?>?) {
                // While the block runs, both the mutator slot and the underlying mutex are held.
                assertNotNull(mutex.currentMutator.get()); assertTrue(mutex.mutex.isLocked)
                yield()
                if (value == "bad") error("block failed") else "ran $value"
            }
        }
        val writer = { v: Any? -> ZipFilesWriter(MutatePriority.Default, mutex, block, v, null) as suspend CoroutineScope.() -> Any? }
        assertEquals("ran x", coroutineScope(writer("x")))
        // After the block succeeds the slot and the mutex are both free, and the assertions after
        // the failing call check the same after an exception.
        assertNull(mutex.currentMutator.get()); assertFalse(mutex.mutex.isLocked)
        assertThrows(IllegalStateException::class.java) { runBlocking { coroutineScope(writer("bad")) } }
        assertNull(mutex.currentMutator.get()); assertFalse(mutex.mutex.isLocked)
    }
}
