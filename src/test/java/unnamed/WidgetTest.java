/*
 * Plain JUnit tests of widget storage and layout encoding. SuspendBlockImpl tags 5, 6, 7 and 12
 * act as store transforms: they record receivers with their providers, prune stale receivers,
 * prune a layout index and look up a session by key. An op buffer is decoded as one opcode byte
 * followed by big-endian operands, to check the bytes written for rows, columns and tagged values.
 * Tests also cover label allocation and the closing op, and check that each session worker
 * provider call builds its own Job.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.glance.session.SessionWorker;

import com.omaawr.tuisku.widget.AppWidgetReceiver;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;

import org.junit.Test;

public class WidgetTest {
    /**
     * This is the fully qualified class name that tag 5 records in the provider set.
     */
    private static final String RECEIVER = "com.omaawr.tuisku.widget.AppWidgetReceiver";
    /**
     * This continuation does nothing with a result, and every test reads the block's return value
     * directly.
     */
    private static final Continuation<Object> DONE = new Continuation<Object>() {
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        public void resumeWith(Object result) {
        }
    };

    /**
     * kind is the tag byte that picks the block, captured is the value the block holds, and
     * receiver is the stored value it transforms.
     */
    private static Object run(int kind, Object captured, Object receiver) {
        return new SuspendBlockImpl(captured, null, (byte) kind).invoke(receiver, DONE);
    }

    @Test
    public void receiversAreStoredWithTheirProvidersInAFrozenCopy() {
        MutablePrefs prefs = new MutablePrefs(new LinkedHashMap(), true);
        ArrayList receivers = new ArrayList(Arrays.asList(new AppWidgetReceiver(), new AppWidgetReceiver()));
        // Tag 5 returns new prefs and leaves the input empty. The two receivers share one class
        // and collapse to one name, giving 2 entries: the provider set and one provider key. The
        // result rejects set with IllegalStateException.
        MutablePrefs stored = (MutablePrefs) run(5, receivers, prefs);
        assertEquals(Set.of(RECEIVER), stored.get(WidgetProviderStore.PROVIDERS_KEY));
        assertEquals("com.omaawr.tuisku.widget.HomeScreenWidget", stored.get(ProviderKeys.providerKey(RECEIVER)));
        assertEquals(2, stored.asMap().size());
        assertTrue(prefs.asMap().isEmpty());
        try {
            stored.set(new PrefKey("x"), "y");
            fail("frozen prefs changed");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void staleReceiversAreRemovedWithTheirProviderKeys() {
        MutablePrefs prefs = new MutablePrefs(new LinkedHashMap(), false);
        prefs.set(WidgetProviderStore.PROVIDERS_KEY, new LinkedHashSet(Arrays.asList("a.Old", "a.Live")));
        prefs.set(ProviderKeys.providerKey("a.Old"), "a.OldWidget");
        prefs.set(ProviderKeys.providerKey("a.Live"), "a.LiveWidget");
        // Tag 6 keeps only the listed receivers and removes the provider keys of the others. When
        // nothing needs removing, it returns the input prefs object itself.
        MutablePrefs cleaned = (MutablePrefs) run(6, Set.of("a.Live"), prefs);
        assertEquals(Set.of("a.Live"), cleaned.get(WidgetProviderStore.PROVIDERS_KEY));
        assertNull(cleaned.get(ProviderKeys.providerKey("a.Old")));
        assertEquals("a.LiveWidget", cleaned.get(ProviderKeys.providerKey("a.Live")));
        assertSame(prefs, run(6, Set.of("a.Live", "a.Old"), prefs));
        MutablePrefs empty = new MutablePrefs(new LinkedHashMap(), true);
        assertSame(empty, run(6, Set.of(), empty));
    }

    @Test
    public void receiverUpdateRecordsItselfInTheStore() {
        // onUpdate is called with a null context and manager, and must still record the receiver
        // in the shared store. Tag 6 with only that receiver then shows the stored provider set.
        new AppWidgetReceiver().onUpdate(null, null, new int[] {1});
        MutableStore store = WidgetProviderStore.INSTANCE.dataStore;
        Object current = store.updateData(new SuspendBlockImpl(Set.of(RECEIVER), null, (byte) 6), DONE);
        assertEquals(Set.of(RECEIVER), ((MutablePrefs) current).get(WidgetProviderStore.PROVIDERS_KEY));
    }

    private static LayoutKeyProto key(int type) {
        LayoutKeyProto key = new LayoutKeyProto();
        key.setType(type);
        return key;
    }

    @Test
    public void layoutIndexKeepsLayoutsInUseAndTheNextIndex() {
        LayoutIndexProto current = new LayoutIndexProto();
        current.setNextIndex(5);
        LayoutEntryProto old = new LayoutEntryProto();
        old.setKey(key(9));
        old.setIndex(9);
        current.addEntry(old);
        // Keys 1 and 2 map to ids 1 and 2, and only 2 is in use. The result keeps a single entry
        // for key 2 with index 2, drops the old key 9 entry, leaves nextIndex at 5 and does not
        // modify the input.
        Map ids = new LinkedHashMap();
        ids.put(key(1), 1);
        ids.put(key(2), 2);
        LayoutIndexProto kept = (LayoutIndexProto) run(7, new LayoutConfig(ids, Set.of(2)), current);
        assertEquals(5, kept.getNextIndex());
        assertEquals(1, kept.getEntryList().size());
        assertEquals(key(2), kept.getEntryList().get(0).getKey());
        assertEquals(2, kept.getEntryList().get(0).getIndex());
        assertEquals(1, current.getEntryList().size());
    }

    @Test
    public void sessionLookupUsesTheWorkersKey() {
        SessionRegistry registry = new SessionRegistry();
        Object session = new Object();
        registry.sessions.put("widget-1", session);
        // Tag 12 looks sessions up by the worker's key and returns null for an unknown key.
        assertSame(session, run(12, new SessionWorker("widget-1"), registry));
        assertNull(run(12, new SessionWorker("widget-2"), registry));
    }

    private static MethodEmitter emitter() {
        MethodEmitter emitter = new MethodEmitter();
        emitter.writer = new OpBuffer();
        return emitter;
    }

    /**
     * Reads one opcode byte as unsigned, then each operand as a big-endian int, which is
     * ByteBuffer's default order.
     */
    private static void expectOp(ByteBuffer ops, int opcode, int... values) {
        assertEquals(opcode, ops.get() & 0xFF);
        for (int value : values) {
            assertEquals(value, ops.getInt());
        }
    }

    @Test
    public void rowIsWrittenInlineWithItsModifiersAndChildren() {
        MethodEmitter emitter = emitter();
        EmitContext ctx = new EmitContext(new LayoutWriter(emitter));
        // The row has one modifier with 7 and 4f and holds one box. Fresh labels are given in
        // order, so the row takes -1 and the box -2. After the row op and its modifier bytes come
        // the box op and then four 214 ops, with nothing left over.
        RowElement row = new RowElement(Arrays.asList(new ModifierOp(7, 4f)), 2, 1);
        row.children.add(new BoxElement(null, new CombinedAlignment(true, false)));
        new AlignedNode(row, ctx).emit(ctx);
        ByteBuffer ops = ByteBuffer.wrap(emitter.writer.buffer, 0, emitter.writer.size);
        expectOp(ops, 203, -1, -1, 3, 2);
        assertEquals(0f, ops.getFloat(), 0f);
        assertEquals(7, ops.get());
        assertEquals(4f, ops.getFloat(), 0f);
        expectOp(ops, LayoutWriter.BOX, -2, -1, 2, 4);
        for (int i = 0; i < 4; i++) {
            expectOp(ops, 214);
        }
        assertEquals(0, ops.remaining());
    }

    @Test
    public void columnMapsAlignmentsAndRejectsUnknownOnes() {
        MethodEmitter emitter = emitter();
        EmitContext ctx = new EmitContext(new LayoutWriter(emitter));
        new AlignedNode(new ColumnElement(null, 0, 2), ctx).emit(ctx);
        ByteBuffer ops = ByteBuffer.wrap(emitter.writer.buffer, 0, emitter.writer.size);
        // Column alignment 2 is written as operand 5. Alignment 7 is rejected in the AlignedNode
        // constructor, before anything is emitted.
        expectOp(ops, LayoutWriter.COLUMN, -1, -1, 1, 5);
        try {
            new AlignedNode(new ColumnElement(null, 0, 7), ctx);
            fail("alignment 7 accepted");
        } catch (IllegalStateException e) {
            assertEquals("Unexpected alignment: Vertical(value=7)", e.getMessage());
        }
    }

    @Test
    public void emitterGivesFreshLabelsAndCloses() {
        MethodEmitter emitter = emitter();
        // An argument of -1 asks for a fresh label, and labels count down -1, -2. A non-negative
        // argument is returned unchanged. finish writes the single 214 op.
        assertEquals(-1, emitter.nextLabel(-1));
        assertEquals(-2, emitter.nextLabel(-1));
        assertEquals(6, emitter.nextLabel(6));
        emitter.finish();
        assertEquals(1, emitter.writer.size);
        assertEquals(214, emitter.writer.buffer[0] & 0xFF);
    }

    @Test
    public void valueIdsAreGivenOnceAndRecorded() {
        MethodEmitter emitter = emitter();
        // Repeating (1, 0) returns the same tagged value, compared by raw bits because the tag
        // lives in the float's bit pattern, and writes no new op. The new pairs get tags 42, 43
        // and 44, each written as op 150 with its second argument, the label count -3 and the tag.
        emitter.labelCount = -3;
        TaggedHolder values = new TaggedHolder(new HashMap(), new ValueAllocator(emitter), (byte) 30);
        float first = values.getOrComputeValue(1, 0);
        assertEquals(42, FloatTags.tagOf(first));
        assertEquals(Float.floatToRawIntBits(first), Float.floatToRawIntBits(values.getOrComputeValue(1, 0)));
        assertEquals(43, FloatTags.tagOf(values.getOrComputeValue(1, 1)));
        assertEquals(44, FloatTags.tagOf(values.getOrComputeValue(2, 0)));
        ByteBuffer ops = ByteBuffer.wrap(emitter.writer.buffer, 0, emitter.writer.size);
        expectOp(ops, 150, 0, -3, 42);
        expectOp(ops, 150, 1, -3, 43);
        expectOp(ops, 150, 0, -3, 44);
        assertEquals(0, ops.remaining());
    }

    @Test
    public void sessionWorkerProviderGivesAFreshEnvironment() {
        // Each invoke builds a new context with its own Job, so two calls never share one.
        DefaultValueProvider provider = new DefaultValueProvider(new SessionWorker("widget-1"));
        CoroutineContext first = (CoroutineContext) provider.invoke();
        CoroutineContext second = (CoroutineContext) provider.invoke();
        assertTrue(first.get(Job.Key) instanceof Job);
        assertNotSame(first.get(Job.Key), second.get(Job.Key));
    }
}
