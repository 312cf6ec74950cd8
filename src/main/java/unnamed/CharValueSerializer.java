/*
 * Writes a CharValue as a structure holding one char element at index 0, and reads it back through
 * kotlinx-serialization's composite encoder and decoder. Both directions use the one shared
 * descriptor, whose element is registered in the static block. Decoding records in a bit mask
 * whether the element was present, and hands that mask to CharValue's constructor.
 */
package unnamed;

import kotlin.jvm.internal.CharCompanionObject;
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

/** The kotlinx-serialization serializer of CharValue: one required element, "value". */
public final class CharValueSerializer implements GeneratedSerializer<Object>, ValueSerializer {
    public static final CharValueSerializer INSTANCE = new CharValueSerializer();
    /**
     * The descriptor has one element. The static block below names it "value", and its false
     * argument marks it as not optional.
     */
    private static final PluginGeneratedSerialDescriptor DESCRIPTOR = new PluginGeneratedSerialDescriptor("unnamed.CharValue", INSTANCE, 1);

    static {
        DESCRIPTOR.addElement("value", false);
    }

    public SerialDescriptor descriptor() {
        return DESCRIPTOR;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Holds only the built-in Char serializer, which matches the single element.
        return new KSerializer<?>[] {BuiltinSerializersKt.serializer(CharCompanionObject.INSTANCE)};
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        CompositeEncoder output = encoder.beginStructure(DESCRIPTOR);
        output.encodeCharElement(DESCRIPTOR, 0, ((CharValue) value).value);
        output.endStructure(DESCRIPTOR);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(DESCRIPTOR);
        int mask = 0;
        char value = 0;
        // Reads element indices until DECODE_DONE. After each element read, the loop sets bit 0 of
        // mask, so mask ends as 1 when value was read and 0 when the input had no element.
        for (int index; (index = input.decodeElementIndex(DESCRIPTOR)) != CompositeDecoder.DECODE_DONE; mask |= 1) {
            if (index != 0) {
                // This structure has no element at any index other than 0.
                throw new SerializationException("Unexpected index " + index);
            }
            value = input.decodeCharElement(DESCRIPTOR, 0);
        }
        input.endStructure(DESCRIPTOR);
        // When the element was absent, value stays 0 and mask stays 0.
        return new CharValue(mask, value);
    }
}
