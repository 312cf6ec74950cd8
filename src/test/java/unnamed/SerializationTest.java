/*
 * Checks the JSON paths built on kotlinx.serialization's Json.Default. The byte serializer and the
 * one-field char and double wrappers must round-trip, and decoding "{}" must fail with a
 * MissingFieldException that names 'value'. DefaultValueProvider turns a byte tag into a screen
 * serializer, a shared object or a fresh instance. A stream-writing block must write StoredData as
 * UTF-8 JSON in a single bulk write and leave a pooled char array at the pool's tail. A
 * TaggedHolder over a SettingsStore file exposes a transformed flow, applies updates, and a second
 * store on the same file reads those updates back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;

import org.junit.Test;

public class SerializationTest {
    /**
     * Json.Default writes compact output with no spaces, so the expected strings below are
     * compared byte for byte.
     */
    private static final Json JSON = Json.Default;

    @Test
    public void valuesRoundTripThroughTheirSerializers() {
        // The descriptor's serial name is "kotlin.Byte", and the byte is encoded as a bare JSON
        // number, so -7 becomes "-7" with no quotes.
        assertEquals("kotlin.Byte", ByteSerializer.INSTANCE.getDescriptor().getSerialName());
        assertEquals("-7", JSON.encodeToString(ByteSerializer.INSTANCE, (byte) -7));
        assertEquals((byte) 12, JSON.decodeFromString(ByteSerializer.INSTANCE, "12"));
        // A char field is encoded as a one-character JSON string, so 'q' becomes "q" inside the
        // object.
        String chars = JSON.encodeToString(CharValue.Companion.serializer(), new CharValue('q'));
        assertEquals("{\"value\":\"q\"}", chars);
        assertEquals(new CharValue('q'), JSON.decodeFromString(CharValue.Companion.serializer(), chars));
        String doubles = JSON.encodeToString(DoubleValue.Companion.serializer(), new DoubleValue(2.5));
        assertEquals("{\"value\":2.5}", doubles);
        assertEquals(new DoubleValue(2.5), JSON.decodeFromString(DoubleValue.Companion.serializer(), doubles));
    }

    @Test
    public void decodingWithoutTheFieldFailsWithItsName() {
        // A raw KSerializer array lets both wrapper serializers go through one loop. Each must
        // reject an empty object instead of filling in a default.
        for (KSerializer<Object> serializer : new KSerializer[] {CharValue.Companion.serializer(), DoubleValue.Companion.serializer()}) {
            try {
                JSON.decodeFromString(serializer, "{}");
                fail("decoded without value");
            } catch (MissingFieldException e) {
                // The message is passed as the assertion text, so a failure shows what the
                // exception actually said.
                assertTrue(e.getMessage(), e.getMessage().contains("'value'"));
            }
        }
    }

    @Test
    public void providerGivesScreenSerializersFreshObjectsAndFallback() {
        // The names and screens arrays are paired by index, and tag 17 + i picks the i-th screen
        // serializer. For example, i = 2 gives tag 19, which must report the serial name ending in
        // "Login".
        String[] names = {"Home", "Landing", "Login", "Port", "Settings"};
        Object[] screens = {HomeScreen.INSTANCE, LandingScreen.INSTANCE, LoginScreen.INSTANCE, PortScreen.INSTANCE, SettingsScreen.INSTANCE};
        for (int i = 0; i < names.length; i++) {
            KSerializer<Object> serializer = (KSerializer<Object>) new DefaultValueProvider((byte) (17 + i)).invoke();
            assertEquals("com.omaawr.tuisku.navigation.Screen." + names[i], serializer.getDescriptor().getSerialName());
            assertEquals("{}", JSON.encodeToString(serializer, screens[i]));
            // Object serializers encode to "{}" and must decode back to the very same singleton,
            // which is why assertSame is used.
            assertSame(screens[i], JSON.decodeFromString(serializer, "{}"));
        }
        DefaultValueProvider sets = new DefaultValueProvider((byte) 16);
        // Tag 16 must build a new object on every call, so two calls on one provider are not the
        // same instance.
        assertNotSame(sets.invoke(), sets.invoke());
        // Tags 0 and 8 return shared singletons. An unknown tag such as 99 returns a fresh
        // FallbackValue on every call.
        assertSame(Unit.INSTANCE, new DefaultValueProvider((byte) 0).invoke());
        assertSame(EmptyContext.INSTANCE, new DefaultValueProvider((byte) 8).invoke());
        Object fallback = new DefaultValueProvider((byte) 99).invoke();
        assertTrue(fallback instanceof FallbackValue);
        assertNotSame(fallback, new DefaultValueProvider((byte) 99).invoke());
    }

    @Test
    public void storedDataIsWrittenAsUtf8JsonInOneWriteWithAPooledBuffer() throws Exception {
        // The counter is a one-element array so that the anonymous stream can change it.
        int[] writes = {0};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        OutputStream out = new OutputStream() {
            @Override
            public void write(int b) {
                // Any single-byte write fails the test, so every byte must arrive through the bulk
                // write below.
                fail("written byte by byte");
            }

            @Override
            public void write(byte[] data, int offset, int length) {
                writes[0]++;
                bytes.write(data, offset, length);
            }
        };
        // A known 256-char array is released into the shared pool first. After encoding, that same
        // array must be at the tail of the pool's deque.
        CharArrayPool pool = CharArrayPool.INSTANCE;
        char[] pooled = new char[256];
        pool.release(pooled);
        // Tag 13 selects the block that writes StoredData to the stream. It is invoked directly
        // with a null receiver and a null continuation.
        new SuspendBlockImpl(out, new StoredData(true, false, true, false, true), null, (byte) 13).invoke(null, null);
        // The whole JSON document must arrive in exactly one bulk write.
        assertEquals(1, writes[0]);
        // Field order in the output follows the constructor argument order: secureMode,
        // systemFont, autoSave, showNotesNames, useBiometrics.
        assertEquals("{\"secureMode\":true,\"systemFont\":false,\"autoSave\":true,\"showNotesNames\":false,\"useBiometrics\":true}",
                new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        assertSame(pooled, pool.arrays.peekLast());
    }

    @Test
    public void settingsStoreFlowsThroughTheTransformAndUpdates() throws Exception {
        // A fresh temporary directory means no settings file exists yet, so the first read yields
        // a StoredData whose autoSave is false.
        File file = new File(Files.createTempDirectory("settings").toFile(), "settings.json");
        Transform autoSave = data -> ((StoredData) data).autoSave;
        // The holder pairs the store with a Transform, so its flow emits only the autoSave boolean
        // instead of the whole StoredData.
        TaggedHolder settings = new TaggedHolder(new SettingsStore(file), autoSave);
        assertEquals(false, first(settings.toFlow()));
        Transform enable = data -> new StoredData(false, true, true, false, false);
        // suspendConvert replaces the stored data with the result of the enable transform and
        // returns that new StoredData. runBlocking drives the suspend call from plain Java.
        Object updated = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> settings.suspendConvert(enable, c));
        assertEquals(new StoredData(false, true, true, false, false), updated);
        assertEquals(true, first(settings.toFlow()));
        // A second store on the same file also reads true, so the update must have been written to
        // disk and not kept only in memory.
        assertEquals(true, first(new TaggedHolder(new SettingsStore(file), autoSave).toFlow()));
    }

    /**
     * FlowKt.first collects just the first emission and then cancels, so each call here reads the
     * current value once.
     */
    private static Object first(DataFlow flow) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(flow, c));
    }
}
