/*
 * Plain JUnit tests of small state types that need no Android runtime. IntIntMap is checked for
 * overwrite, miss value, order-independent equality, hash code and string form. Value holders,
 * lazy providers and one-time library loading get short checks, followed by many TaggedHolder
 * variants, each picked by constructor shape or a tag byte. SuspendBlockImpl blocks are invoked
 * directly with a no-op continuation, and their return values or side effects are asserted.
 */
package unnamed

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.DispatchResult.*

class StateTest {
    // This continuation ignores whatever it is resumed with, so results are read from invoke's
    // return value or from changed state.
    private val cont = Continuation<Any?>(EmptyCoroutineContext) {}
    private val scope = CoroutineScope(EmptyCoroutineContext)

    // Returns the exception the block threw, or null if it finished normally.
    private fun failure(block: () -> Unit) = runCatching(block).exceptionOrNull()

    @Test
    fun job1_intIntMap() {
        val map = IntIntMap()
        val other = IntIntMap(0)
        // Keys k * 7919 - 3000 span negatives and positives. For example, k = 0 gives -3000 and k
        // = 500 gives 3956500. The second map inserts the same pairs in reverse, so equality must
        // not depend on insertion order.
        for (k in 0 until 1000) map.put(k * 7919 - 3000, k)
        for (k in 999 downTo 0) other.put(k * 7919 - 3000, k)
        // Putting an existing key replaces its value, so the size stays 1000 and key -3000 now
        // maps to 42 instead of 0.
        map.put(-3000, 42)
        assertEquals(1000, map.size)
        assertEquals(42, map.get(-3000))
        assertEquals(500, map.get(500 * 7919 - 3000))
        // A key that was never put returns -1.
        assertEquals(-1, map.get(1))
        assertNotEquals(map, other)
        other.put(-3000, 42)
        assertEquals(map, other)
        // The hash code is the sum over entries of value xor key, with the overwritten entry
        // counted as 42 xor -3000.
        assertEquals((0 until 1000).sumOf { (if (it == 0) 42 else it) xor (it * 7919 - 3000) }, map.hashCode())
        map.clear()
        // After clear, the string form is "{}" and lookups miss again.
        assertEquals("{}", map.toString())
        assertEquals(-1, map.get(-3000))
        map.put(5, 6)
        map.put(7, 8)
        // Iteration order is not fixed, so both orders of the two entries are accepted.
        assertTrue(map.toString() in setOf("{5=6, 7=8}", "{7=8, 5=6}"))
    }

    @Test
    fun job2_smallValues() {
        assertEquals("Empty{Active}", EmptyState(true).toString())
        assertEquals("Empty{New}", EmptyState(false).toString())

        val cell = ValueCell()
        assertSame(DefaultHeldValue.INSTANCE, cell.value)
        val held = object : HeldValue {}
        cell.value = held
        // copy carries over the held value as the same instance.
        assertSame(held, cell.copy().value)

        var calls = 0
        // The provider is not called when the holder is built. The first read calls it once, and
        // the second read returns the cached 1 instead of 2.
        val holder = DispatchHolder(ValueProvider { ++calls })
        assertEquals(0, calls)
        assertEquals(listOf(1, 1), listOf(holder.value.value, holder.value.value))

        LibraryInitializer(InitOptions())
        // Constructing a second initializer must not load the library again, so the load count
        // stays at 1.
        LibraryInitializer(InitOptions())
        assertEquals(1, LibraryBootstrap.loadCount.get())
    }

    @Test
    fun job3_taggedHolder() {
        // Keys are the first character of each string. The set holds a1–a9, b1 and a10 in
        // insertion order, and two removeMatching passes must leave a1–a7 followed by b1.
        val pruner = TaggedHolder(KeySelector { (it as String).take(1) })
        val set = LinkedScatterSet()
        (1..9).forEach { set.add("a$it") }
        set.add("b1")
        set.add("a10")
        val view = LinkedSetView(set)
        pruner.removeMatching(view)
        pruner.removeMatching(view)
        assertEquals((1..7).map { "a$it" } + "b1", view.toList())
        assertTrue(pruner.isSameKey("a1", "a2"))
        assertFalse(pruner.isSameKey("a1", "b1"))

        val queue = PendingQueue()
        val key = EventKey("k")
        // The dispatcher handles only "now". An ignored event is queued and reported as SCHEDULED,
        // and a holder with a null dispatcher queues as well. The queue keeps arrival order.
        val events = TaggedHolder(Dispatcher { _, v -> if (v == "now") DISPATCHED else IGNORED }, queue, 1.toByte())
        assertEquals(DISPATCHED, events.tryDispatch(key, "now"))
        assertEquals(SCHEDULED, events.tryDispatch(key, "later"))
        assertEquals(SCHEDULED, TaggedHolder(null, queue, 1.toByte()).tryDispatch(key, "again"))
        assertEquals(listOf("later", "again"), queue.pending.map { it.value })

        val barrier = TaggedHolder(object : BlockOwner {})
        // The first tryAcquire succeeds, and unblock2 then releases it. Once the flag in extra is
        // set, tryAcquire fails, and a second unblock2 throws as unbalanced.
        assertTrue(barrier.tryAcquire())
        barrier.unblock2()
        (barrier.extra as AtomicBoolean).set(true)
        assertFalse(barrier.tryAcquire())
        assertEquals("Unbalanced call to unblock() detected.", failure { barrier.unblock2() }?.message)

        val released = mutableListOf<PendingEntry>()
        // clearEntries hands each pending entry to the sink in list order, then empties the list.
        val entries = TaggedHolder(EntrySink { released += it })
        val pending = listOf(PendingEntry(), PendingEntry())
        (entries.extra as ArrayList<Any?>).addAll(pending)
        entries.clearEntries()
        assertEquals(pending, released)
        assertTrue((entries.extra as ArrayList<*>).isEmpty())

        val listHolder = TaggedHolder(19.toByte())
        // Tag 19 returns the shared empty list while nothing is held, and a list copy once there
        // is an entry.
        assertSame(Collections.EMPTY_LIST, listHolder.copyEntries())
        (listHolder.value as ArrayList<Any?>).add("x")
        assertEquals(listOf("x"), listHolder.copyEntries())

        // Key 2 has one entry flagged true and one flagged false and reports enabled. Key 3 has no
        // entry and reports not enabled.
        val pointers = TaggedHolder(null, ObjectPair(arrayListOf(PointerEntry(1, false), PointerEntry(2, true), PointerEntry(2, false)), null), 1.toByte())
        assertTrue(pointers.isKeyEnabled(2))
        assertFalse(pointers.isKeyEnabled(3))

        val owner = TaggedHolder(object : StateOwner {}, KeysetState())
        val next = KeysetState()
        (owner.extra as MutableStateFlow<Any?>).value = next
        assertSame(next, owner.keyset)

        // wrap parses the JSON source, and its fields become JsonPrimitive values in the metadata.
        assertEquals(JsonPrimitive("a"), TaggedHolder.wrap(SourceProto("""{"name":"a"}""")).metadata.fields["name"])

        // The input is 80 characters long. The message quotes only its first 64 characters
        // followed by "...".
        val input = "2024-01-01T00:00:00Z" + "x".repeat(60)
        val error = failure { TaggedHolder("Unexpected end", input, 2.toByte()).toInstant() }
        assertTrue(error is InstantParseException)
        assertEquals("Unexpected end when parsing an Instant from \"" + input.take(64) + "...\"", error?.message)

        // Integer arguments give evenly spaced fractions from 0 to 1, one per argument: two give
        // [0, 1] and three give [0, 0.5, 1]. The list constructor converts its lists to primitive
        // arrays.
        assertArrayEquals(floatArrayOf(0f, 1f), TaggedHolder(1, 2).extra as FloatArray, 0f)
        assertArrayEquals(floatArrayOf(0f, 0.5f, 1f), TaggedHolder(1, 2, 3).extra as FloatArray, 0f)
        val listed = TaggedHolder(arrayListOf(5, 6), arrayListOf(0.25f, 0.75f))
        assertArrayEquals(intArrayOf(5, 6), listed.value as IntArray)
        assertArrayEquals(floatArrayOf(0.25f, 0.75f), listed.extra as FloatArray, 0f)
    }

    @Test
    fun job4_suspendBlocks() {
        // Tag 3 is tried three ways. A receiver with version 2 gives true against an argument with
        // version 2, while version 3 or a non-versioned receiver gives false.
        fun newer(arg: StateValue, receiver: StateValue) = SuspendBlockImpl(arg, cont, 3).invoke(receiver, cont)
        assertEquals(true, newer(VersionedState("b", 2), VersionedState("a", 2)))
        assertEquals(false, newer(VersionedState("b", 2), VersionedState("a", 3)))
        assertEquals(false, newer(VersionedState("b", 2), object : StateValue {}))

        val list = StateList().apply { add(IdentifiedItem(1)); add(IdentifiedItem(2)) }
        val candidates = arrayListOf(IdentifiedItem(2), IdentifiedItem(3), IdentifiedItem(3))
        // Tag 9 appends candidates whose id is not yet in the list, once each. So 2 is skipped and
        // 3 is added a single time despite appearing twice.
        SuspendBlockImpl(candidates, list, cont, 9).invoke(scope, cont)
        assertEquals(listOf(1, 2, 3), list.map { (it as IdentifiedItem).id })

        val field = TextEditState("old")
        // Tag 14 replaces the text and puts both selection ends at its length, 8 for "new text".
        // It then clears the editing flag.
        SuspendBlockImpl(field, ObservableValue { "new text" }, cont, 14).invoke(scope, cont)
        assertEquals(TextSnapshot("new text", 8, 8), field.currentValue())
        assertEquals(false, field.editing.value)

        field.editing.value = true
        // While the editing flag is already set, the block throws and the text stays "new text".
        val nested = failure { SuspendBlockImpl(field, ObservableValue { "x" }, cont, 14).invoke(scope, cont) }
        assertEquals("TextFieldState does not support concurrent or nested editing.", nested?.message)
        assertEquals("new text", field.currentValue().text)

        // If commitEdit throws, the failure reaches the caller, but the editing flag is still
        // reset to false.
        val failing = object : TextEditState("a") {
            override fun commitEdit(buffer: EditBuffer) = error("commit failed")
        }
        assertEquals("commit failed", failure { SuspendBlockImpl(failing, ObservableValue { "b" }, cont, 14).invoke(scope, cont) }?.message)
        assertEquals(false, failing.editing.value)
    }
}
