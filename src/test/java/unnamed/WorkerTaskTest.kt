/*
 * Robolectric tests that drive the work runtime, coroutine dispatchers, serial executor,
 * constraint-tracking scheduler and future helpers, stepping either the main looper's clock or
 * hand-filled queues of Runnables. Collecting dispatched blocks in a deque lets a test run one
 * step at a time and assert between steps. The tests share only the looper accessor; each one
 * builds its own runtime or executor.
 */
package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import java.time.Duration
import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WorkerTaskTest {
    /**
     * A getter, so the shadow of the main looper is fetched on each use; idleFor advances its
     * clock.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun method1_delayedSchedule() {
        // The executor runs work inline, so the only delay left is the one the looper holds.
        val runtime = WorkRuntime(RuntimeEnvironment.getApplication(), Executor { it.run() })
        var ran = false
        runtime.enqueue(WorkSpec("w1", WorkConstraints.NONE, Runnable { ran = true }), 1000)
        // Idling 999 ms and then 1 ms more shows the work runs at exactly 1000 ms and not earlier.
        looper.idleFor(Duration.ofMillis(999))
        assertFalse(ran)
        looper.idleFor(Duration.ofMillis(1))
        assertTrue(ran)
        assertEquals(listOf("Scheduling work w1"), ShadowLog.getLogsForTag(DelayedScheduler.TAG).map { it.msg })
    }

    @Test
    fun methods2and5_delayResumes() {
        // delay(500) through a main-looper handler resumes only once 500 ms have passed on the
        // looper's clock.
        val job = CoroutineScope(PendingTask(Handler(Looper.getMainLooper()))).launch { delay(500) }
        looper.idleFor(Duration.ofMillis(499))
        assertFalse(job.isCompleted)
        looper.idleFor(Duration.ofMillis(1))
        assertTrue(job.isCompleted)

        val executor = Executors.newSingleThreadScheduledExecutor()
        try {
            val timed = CoroutineScope(PendingCallback(executor)).launch { delay(20) }
            // The 5000 ms bound makes a resume that is never posted fail the test instead of
            // hanging it.
            runBlocking { withTimeout(5000) { timed.join() } }
        } finally {
            executor.shutdown()
        }
    }

    @Test
    fun method3_limitedDispatcher() {
        val dispatched = ArrayDeque<Runnable>()
        val base = object : CoroutineDispatcher() {
            // The base dispatcher only queues blocks, so the test decides when a worker runs.
            override fun dispatch(context: CoroutineContext, block: Runnable) = dispatched.add(block).let {}
        }
        val limited = LimitedDispatcher(base, 1)
        val ran = mutableListOf<Int>()
        val failures = mutableListOf<String?>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // Exceptions thrown by tasks are collected here; the previous handler is put back in
        // finally.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> failures += e.message }
        try {
            repeat(20) { i -> limited.dispatch(EmptyCoroutineContext, Runnable { ran += i; if (i == 3) error("task 3") }) }
            assertEquals(1, dispatched.size)
            dispatched.poll().run()
            // One worker run executes 16 tasks, 0 through 15. Task 3 adds itself before it throws,
            // and its error goes to the handler without stopping the batch.
            assertEquals((0..15).toList(), ran)
            assertEquals(listOf("task 3"), failures)
            // After 16 tasks the worker queues itself again, and that second run drains tasks 16
            // to 19.
            assertEquals(1, dispatched.size)
            dispatched.poll().run()
            assertEquals((0..19).toList(), ran)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }

    @Test
    fun methods4and6_consumerAndSerial() {
        var got: Any? = null
        WorkerTask(ValueConsumer { got = it }, "value", 4).run()
        assertEquals("value", got)

        val backing = ArrayDeque<Runnable>()
        // The serial executor hands the backing deque one task at a time; the next is queued only
        // after the current one runs.
        val serial = SerialExecutor { backing.add(it) }
        val order = mutableListOf<String>()
        serial.execute { order += "a"; error("a fails") }
        serial.execute { order += "b" }
        assertEquals(1, backing.size)
        // The exception from a escapes run, yet b is still queued next.
        assertTrue(runCatching { backing.poll().run() }.isFailure)
        assertEquals(1, backing.size)
        backing.poll().run()
        assertEquals(listOf("a", "b"), order)
    }

    @Test
    fun method7_constraintsTracked() {
        val app = RuntimeEnvironment.getApplication()
        val tasks = ArrayDeque<Runnable>()
        // Queued rather than run, so the work and the scheduler's steps can be pulled apart.
        val runtime = WorkRuntime(app, Executor { tasks.add(it) })
        val scheduler = runtime.scheduler
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        // The charging state must reach the tracker before c1 is scheduled.
        looper.idle()
        var ran = false
        scheduler.schedule(WorkSpec("c1", WorkConstraints(true), Runnable { ran = true }))
        // The first queued task is the work itself, held back; the second registers tracking for
        // c1.
        val work = tasks.poll()
        tasks.poll().run()
        assertEquals(setOf("c1"), scheduler.specs.keys)
        assertTrue(scheduler.jobs.getValue("c1").isActive)
        while (tasks.isNotEmpty()) tasks.poll().run()

        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        looper.idle()
        while (tasks.isNotEmpty()) tasks.poll().run()
        assertTrue(scheduler.specs.isEmpty())
        // Run after the constraint was lost and c1 removed, the held work must not call its
        // Runnable.
        work.run()
        assertFalse(ran)

        // The test only requires that code 7 with an id it does not know returns without throwing.
        WorkerTask("unknown", scheduler, 7).run()
        scheduler.schedule(WorkSpec("n1", WorkConstraints.NONE, Runnable {}))
        tasks.poll()
        tasks.poll().run()
        assertTrue(scheduler.specs.isEmpty() && scheduler.jobs.isEmpty())
    }

    private suspend fun awaitFuture(future: ListenableResult<*>): Any? =
        suspendCoroutineUninterceptedOrReturn { FutureUtils.await(future, it) }

    @Test
    fun methods8and9_futures() = runBlocking {
        val done = SettableResult<String>().apply { set("v") }
        assertEquals("v", awaitFuture(done))
        val failed = SettableResult<String>().apply { setException(IllegalStateException("cause")) }
        assertEquals("cause", runCatching { failed.await() }.exceptionOrNull()?.message)
        val cancelled = SettableResult<String>().apply { cancel(false) }
        assertTrue(runCatching { awaitFuture(cancelled) }.exceptionOrNull() is CancellationException)

        val interrupting = object : SettableResult<String>() {
            var calls = 0
            // The first get throws InterruptedException and the second gives "late", so code 8
            // must read the value again.
            override fun get(): String = if (calls++ == 0) throw InterruptedException() else "late"
        }
        val value = suspendCancellableCoroutine<Any?> { WorkerTask(interrupting, CompletionHandle(it), 8).run() }
        assertEquals("late", value)
        // Thread.interrupted() checks that the interrupt flag was set again, and also clears it.
        assertTrue(Thread.interrupted())

        val noCause = SettableResult<String>().apply { setException(null) }
        try {
            suspendCancellableCoroutine<Any?> { WorkerTask(noCause, CompletionHandle(it), 9).run() }
            // fail() catches a normal return; a failure with a null cause must surface as
            // MissingValueException.
            fail()
        } catch (e: MissingValueException) {
        }
    }
}
