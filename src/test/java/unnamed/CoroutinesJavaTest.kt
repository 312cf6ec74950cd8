/*
 * Runs Java classes that implement suspending code by hand under kotlinx-coroutines and checks
 * their results, ordering and job structure. Kotlin suspend lambdas are cast to plain function
 * types so the Java side can call them with a continuation as the last argument. The call helper
 * gives the Java code the caller's own continuation uninterceptedly, so a direct return is the
 * result and a suspension marker waits until the Java code resumes it. Most tests drive one class
 * or one SuspendBlockImpl kind and assert what it wrote, returned or launched.
 */
package unnamed

import java.io.File
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import org.junit.Assert.*
import org.junit.Test

/** The Java files that suspend, run under kotlinx-coroutines. */
@Suppress("UNCHECKED_CAST")
class CoroutinesJavaTest {
    /**
     * At runtime a one-parameter suspend lambda is a function of the argument plus a continuation,
     * so this cast lets Java invoke it as (value, continuation).
     */
    private fun fn1(block: suspend (Any?) -> Any?) = block as Function2<Any?, Any?, Any?>
    private fun fn0(block: suspend () -> Any?) = block as Function1<Any?, Any?>
    private fun scoped(block: suspend CoroutineScope.() -> Any?) = block as Function2<Any?, Any?, Any?>
    /**
     * The single argument UnaryFunction receives is used as the continuation of the no-argument
     * suspend lambda.
     */
    private fun unary(block: suspend () -> Any?) = UnaryFunction { c -> fn0(block).invoke(c) }

    /**
     * The kind byte picks which jobs the SuspendBlockImpl starts for the captured object once
     * launched as the coroutine body.
     */
    private fun CoroutineScope.launchKind(captured: Any, kind: Int) =
        launch(block = SuspendBlockImpl(captured, null, kind.toByte()) as suspend CoroutineScope.() -> Unit)

    /** Calls a Java function that takes its continuation last. */
    private suspend fun call(body: (Continuation<Any?>) -> Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { c -> body(c) }

    @Test
    fun actionCollectorHandsEachValueInOrder(): Unit = runBlocking {
        val seen = mutableListOf<Any?>()
        // The delay makes each value suspend before it is added, yet the values still arrive as 1,
        // 2, 3.
        flowOf(1, 2, 3).collect(ActionCollector(CollectAction(fn1 { v -> delay(1); seen.add(v); Unit })))
        assertEquals(listOf(1, 2, 3), seen)
    }

    @Test
    fun eventBusDeliversToCollectorAndKeepsOnlyNewest(): Unit = runBlocking {
        val bus = EventBus()
        bus.emit(AppMessage("a"))
        bus.emit(AppMessage("b"))
        // After two emits the replay cache holds only the newest, "b".
        assertEquals(listOf("b"), bus.channel.replayCache.map { (it as AppMessage).text })
        val got = mutableListOf<Any?>()
        // Starting undispatched subscribes before send runs, so the collector gets the replayed
        // "b" and then "c" and "d"; each yield loop waits for one delivery.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { bus.channel.collect { got.add(it) } }
        bus.send(AppMessage("c"))
        while (got.size < 2) yield()
        bus.emit(AppMessage("d"))
        while (got.size < 3) yield()
        job.cancel()
        assertEquals(listOf("b", "c", "d"), got.map { (it as AppMessage).text })
    }

    @Test
    fun withLockRunsBlockAndReturnsItsResult(): Unit = runBlocking {
        val guard = ConcurrentGuard()
        assertEquals(42, call { c -> ConcurrentGuard.withLock(guard, unary { delay(1); 42 }, c) })
        assertNull(guard.ownerRef.get())
    }

    @Test
    fun withLockRunsOneBlockAtATime(): Unit = runBlocking(Dispatchers.Default) {
        val guard = ConcurrentGuard()
        val inside = AtomicInteger()
        val most = AtomicInteger()
        // Eight blocks on Default compete for the guard; the peak number inside must stay 1, while
        // awaitAll still lists results in launch order.
        val results = (1..8).map { i ->
            async {
                call { c ->
                    ConcurrentGuard.withLock(guard, unary {
                        most.accumulateAndGet(inside.incrementAndGet(), ::maxOf)
                        delay(2)
                        inside.decrementAndGet()
                        i
                    }, c)
                }
            }
        }.awaitAll()
        assertEquals((1..8).toList(), results)
        assertEquals(1, most.get())
        assertNull(guard.ownerRef.get())
    }

    @Test
    fun withLockReleasesTheGuardWhenTheBlockThrows(): Unit = runBlocking {
        val guard = ConcurrentGuard()
        // After the block fails with "boom", a second withLock must still get the guard and return
        // "next".
        val failure = runCatching { call { c -> ConcurrentGuard.withLock(guard, unary { delay(1); error("boom") }, c) } }
        assertEquals("boom", failure.exceptionOrNull()?.message)
        assertEquals("next", call { c -> ConcurrentGuard.withLock(guard, unary { "next" }, c) })
    }

    @Test
    fun suspendingTaskResumesThroughResumeContinuation(): Unit = runBlocking {
        val task = SuspendingTask(Dispatchers.Default, scoped { delay(5); "done" })
        assertEquals("done", task.execute())
    }

    @Test
    fun suspendStepsResumeThroughSuspendContinuation(): Unit = runBlocking {
        val state = StateHolder()
        val target = TargetHolder()
        // Each input is multiplied by 10 after a delay; the test expects all four products in the
        // target, processed 4 and progress 1.0.
        val input = InputSource(listOf<Any?>(1, 2, 3, 4), fn1 { v -> delay(1); (v as Int) * 10 })
        val outcome = call { c -> SuspendSteps.execute(state, input, target, c) } as ResultHolder
        assertEquals(listOf(10, 20, 30, 40), target)
        assertEquals(4, outcome.processed)
        assertEquals(1f, state.progress, 0f)
    }

    @Test
    fun suspendingStoreResumesThroughSuspendingContinuation(): Unit = runBlocking {
        val store = SuspendingStore()
        store.values["n"] = 1
        // Update reads 1, waits, then stores and returns 2, which a later get also returns.
        assertEquals(2, store.update("n", fn1 { old -> delay(1); (old as Int) + 1 }))
        assertEquals(2, store.get("n"))
    }

    @Test
    fun cacheFileWriterResumesThroughCacheFileContinuation(): Unit = runBlocking {
        val dir = Files.createTempDirectory("cache").toFile()
        val writer = CacheFileWriter(dir)
        val source = ByteSourceRef(fn0 { delay(1); "hello".toByteArray() })
        // The first process writes the source bytes into a file whose name starts with the key 3
        // and a dash; processing key 3 again gives the same file.
        val file = writer.process(3, source) as File
        assertArrayEquals("hello".toByteArray(), file.readBytes())
        assertTrue(file.name.startsWith("3-"))
        assertEquals(file, writer.process(3, source))
        dir.deleteRecursively()
    }

    @Test
    fun kind0LaunchesThreeCollectorJobs(): Unit = runBlocking {
        val sinks = List(3) { MutableStateFlow<Any?>(null) }
        // Kind 0 collects the flow at each index into the sink at the same index; join waits for
        // all three.
        launchKind(CollectorHost(listOf(flowOf("a"), flowOf("b"), flowOf("c")), sinks), 0).join()
        assertEquals(listOf("a", "b", "c"), sinks.map { it.value })
    }

    @Test
    fun kind1LaunchesThreeObserverJobs(): Unit = runBlocking {
        val seen = List(3) { mutableListOf<Any?>() }
        val observers = seen.map { list -> UnaryFunction { list.add(it); Unit } }
        // Kind 1 hands each flow's values, in order, to the observer at the same index.
        launchKind(ObserverHost(listOf(flowOf(1, 2), flowOf(3), flowOf(4)), observers), 1).join()
        assertEquals(listOf(listOf(1, 2), listOf(3), listOf(4)), seen)
    }

    @Test
    fun kind4LaunchesTheLoadingJobs(): Unit = runBlocking {
        // Slots 1 and 7 hold suspend functions and the rest hold flows; each slot's value, from
        // either source, lands at its own index.
        val inputs = Array<Any?>(9) { i -> flowOf("v$i") }
        inputs[1] = fn0 { delay(1); "task1" }
        inputs[7] = fn0 { "task7" }
        val model = LoadingModel(inputs)
        launchKind(model, 4).join()
        assertEquals(listOf("v0", "task1", "v2", "v3", "v4", "v5", "v6", "task7", "v8"), model.values.map { it.value })
    }

    @Test
    fun kind15LaunchesTwoControllerJobsAndReturnsTheSecond(): Unit = runBlocking {
        val sinks = List(2) { MutableStateFlow<Any?>(null) }
        val gate = CompletableDeferred<Unit>()
        val controller = ScopedController(listOf(flow { gate.await(); emit("first") }, flowOf("second")), sinks)
        coroutineScope {
            // Invoking kind 15 directly returns the second job; the first flow waits on the gate,
            // so its sink stays null until the gate completes, and coroutineScope then waits for
            // the first job.
            val second = call { c -> SuspendBlockImpl(controller, null, 15.toByte()).invoke(this, c) } as Job
            second.join()
            assertEquals("second", sinks[1].value)
            assertNull(sinks[0].value)
            gate.complete(Unit)
        }
        assertEquals("first", sinks[0].value)
    }

    @Test
    fun kind2ReplacesTheSlotsJobAfterCancellingThePrevious(): Unit = runBlocking {
        val runs = AtomicInteger()
        val slot = JobSlot(fn0 { runs.incrementAndGet(); awaitCancellation() })
        val previous = launch { awaitCancellation() }
        slot.jobRef.set(previous)
        // Replace returns true once it stored a new job; by the time that job has run, the
        // previous job is cancelled and completed.
        assertEquals(true, slot.replace(this))
        val current = slot.jobRef.get() as Job
        assertNotSame(previous, current)
        while (runs.get() == 0) yield()
        assertTrue(previous.isCancelled && previous.isCompleted)
        current.cancelAndJoin()
    }

    @Test
    fun kind2GivesFalseWhenAnotherJobFilledTheSlotFirst() {
        val other = Job()
        lateinit var slot: JobSlot
        slot = JobSlot(fn0 { slot.jobRef.set(other); Unit })
        // Unconfined runs the new job at once, so its work fills the slot before kind 2 stores the job.
        val block = SuspendBlockImpl(slot, null, 2.toByte())
        val stored = block.invoke(CoroutineScope(Dispatchers.Unconfined), Continuation<Any?>(EmptyCoroutineContext) {})
        assertEquals(false, stored)
        assertSame(other, slot.jobRef.get())
    }

    @Test
    fun kind8RegistersWithTheLifecycleOrCancelsTheScope(): Unit = runBlocking {
        // A CREATED lifecycle gets one observer and the scope stays active until DESTROYED cancels
        // it; a lifecycle already DESTROYED gets no observer and the registering job ends
        // cancelled.
        val tracker = LifecycleTracker(LifecycleState.CREATED)
        val scope = LifecycleBoundScope(tracker, Dispatchers.Default)
        scope.register().join()
        assertEquals(1, tracker.observers.size)
        assertTrue(scope.isActive)
        tracker.setCurrentState(LifecycleState.DESTROYED)
        assertFalse(scope.isActive)

        val destroyed = LifecycleTracker(LifecycleState.DESTROYED)
        val late = LifecycleBoundScope(destroyed, Dispatchers.Default)
        val registering = late.register()
        registering.join()
        assertEquals(0, destroyed.observers.size)
        assertTrue(registering.isCancelled)
    }

    @Test
    fun kind10SetsTheStateThenUpdates(): Unit = runBlocking {
        val seen = mutableListOf<Any?>()
        val tracker = LifecycleTracker(LifecycleState.CREATED)
        lateinit var observer: StateObserver
        coroutineScope {
            observer = StateObserver(this, UnaryFunction { seen.add(it); Unit })
            tracker.addObserver(observer)
            // STARTED set twice is reported once, so the observer hears STARTED then RESUMED;
            // coroutineScope returns only after work started in it finishes.
            tracker.setCurrentState(LifecycleState.STARTED)
            tracker.setCurrentState(LifecycleState.STARTED)
            tracker.setCurrentState(LifecycleState.RESUMED)
        }
        assertEquals(listOf(LifecycleState.STARTED, LifecycleState.RESUMED), seen)
        assertEquals(LifecycleState.RESUMED, observer.state)
    }

    @Test
    fun kind11RunsTheBlockOnTheDispatcherOutsideTheScopesJob() {
        val scopeJob = Job()
        val scope = CoroutineScope(Dispatchers.Default + scopeJob)
        val body = scoped { delay(5); listOf(Thread.currentThread().name, scopeJob.children.count()) }
        val block = SuspendFunction { receiver, c -> body.invoke(receiver, c) }
        // Invoke returns the block's list directly; a Default thread name and zero children show
        // the block ran on the scope's dispatcher without becoming a child of its job.
        val value = SuspendBlockImpl(block, null, 11.toByte()).invoke(scope, Continuation<Any?>(EmptyCoroutineContext) {}) as List<*>
        assertTrue(value[0].toString(), value[0].toString().startsWith("DefaultDispatcher"))
        assertEquals(0, value[1])
        scopeJob.cancel()
    }

    @Test
    fun defaultValueProviderCase3GivesACancelledScope() {
        // Case 3 gives a scope whose job is already cancelled, so it is inactive from the start.
        val scope = DefaultValueProvider(3.toByte()).invoke() as CoroutineScope
        assertFalse(scope.isActive)
        assertTrue(scope.coroutineContext[Job]!!.isCancelled)
    }
}
