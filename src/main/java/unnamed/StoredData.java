/*
 * Holds five boolean switches as an immutable value and reads and writes them through a
 * kotlinx-serialization serializer. The fields, NAMES, flags() and the descriptor's elements share
 * one order, so an index means the same switch in each. with() builds a changed copy through that
 * order, and equals and hashCode compare the flag arrays. The serializer writes every flag as a
 * boolean element. When reading, it starts from all false and sets only the elements the input
 * holds.
 */
package unnamed;

import java.util.Arrays;

import kotlin.jvm.internal.BooleanCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** The stored settings switches; missing fields decode to false. */
@kotlinx.serialization.Serializable
public final class StoredData {
    public static final CompanionObject Companion = new CompanionObject();
    /**
     * All switches off; SettingsStore hands this value to its MutableStore as the starting data.
     */
    public static final StoredData DEFAULT = new StoredData(false, false, false, false, false);
    /**
     * Serial names in flag order; the descriptor adds them in this order, so reordering or
     * removing one changes which switch each stored field means.
     */
    static final String[] NAMES = {"secureMode", "systemFont", "autoSave", "showNotesNames", "useBiometrics"};
    /** Each switch's index in NAMES and flags(). */
    public static final int SECURE_MODE = 0, SYSTEM_FONT = 1, AUTO_SAVE = 2, SHOW_NOTES_NAMES = 3, USE_BIOMETRICS = 4;

    public final boolean secureMode;
    public final boolean systemFont;
    public final boolean autoSave;
    public final boolean showNotesNames;
    public final boolean useBiometrics;

    public StoredData(boolean secureMode, boolean systemFont, boolean autoSave, boolean showNotesNames, boolean useBiometrics) {
        this.secureMode = secureMode;
        this.systemFont = systemFont;
        this.autoSave = autoSave;
        this.showNotesNames = showNotesNames;
        this.useBiometrics = useBiometrics;
    }

    /**
     * Needs at least five flags; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private StoredData(boolean[] flags) {
        this(flags[0], flags[1], flags[2], flags[3], flags[4]);
    }

    boolean[] flags() {
        return new boolean[] {secureMode, systemFont, autoSave, showNotesNames, useBiometrics};
    }

    /** A copy with the switch at index set to value. */
    StoredData with(int index, boolean value) {
        // flags() returns a fresh array, so writing into it leaves this instance unchanged. An
        // index outside 0 to 4 throws ArrayIndexOutOfBoundsException. Example: DEFAULT.with(2,
        // true) gives autoSave true and the other four false.
        boolean[] flags = flags();
        flags[index] = value;
        return new StoredData(flags);
    }

    @Override
    public boolean equals(Object other) {
        // Equal exactly when all five flags match in order; hashCode hashes the same array, so
        // equal values hash alike.
        return other instanceof StoredData && Arrays.equals(flags(), ((StoredData) other).flags());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(flags());
    }

    public static final class CompanionObject {
        public ValueSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /** The kotlinx-serialization serializer of StoredData. */
    public static final class Serializer implements GeneratedSerializer<Object>, ValueSerializer {
        public static final Serializer INSTANCE = new Serializer();
        /**
         * The third argument is the element count, five, which matches the addElement calls in the
         * static block.
         */
        private static final PluginGeneratedSerialDescriptor DESCRIPTOR = new PluginGeneratedSerialDescriptor("unnamed.StoredData", INSTANCE, NAMES.length);

        static {
            for (String name : NAMES) {
                // true marks each element optional, so input may leave a field out and that flag
                // keeps the false of the new array in deserialize.
                DESCRIPTOR.addElement(name, true);
            }
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return DESCRIPTOR;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer<?>[] children = new KSerializer<?>[NAMES.length];
            // Every element is a Boolean, so one built-in serializer fills all five slots.
            Arrays.fill(children, BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE));
            return children;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            boolean[] flags = ((StoredData) value).flags();
            CompositeEncoder output = encoder.beginStructure(DESCRIPTOR);
            for (int i = 0; i < flags.length; i++) {
                output.encodeBooleanElement(DESCRIPTOR, i, flags[i]);
            }
            output.endStructure(DESCRIPTOR);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(DESCRIPTOR);
            boolean[] flags = new boolean[NAMES.length];
            // Reads element indices until DECODE_DONE; a field given twice is overwritten, so its
            // last value wins, and any negative index is rejected below.
            for (int index; (index = input.decodeElementIndex(DESCRIPTOR)) != CompositeDecoder.DECODE_DONE; ) {
                if (index < 0 || index >= flags.length) {
                    throw new SerializationException("Unexpected index " + index);
                }
                flags[index] = input.decodeBooleanElement(DESCRIPTOR, index);
            }
            input.endStructure(DESCRIPTOR);
            // Example: input holding only autoSave true gives flags false, false, true, false,
            // false.
            return new StoredData(flags);
        }
    }
}
