/*
 * Bridges kotlinx-serialization to the project's wrappers. The library calls the Encoder and
 * Decoder overloads, which wrap their argument and hand it to the ValueEncoder and ValueDecoder
 * overloads that implementations write.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** A KSerializer written against the project's encoder and decoder. */
public interface TypeSerializer extends KSerializer<Object> {
    @Override
    TypeDescriptor getDescriptor();

    void serialize(ValueEncoder encoder, Object value);

    Object deserialize(ValueDecoder decoder);

    @Override
    default void serialize(Encoder encoder, Object value) {
        // The wrapper takes the Encoder as its target, so all encoding goes on to it.
        serialize(new ValueEncoder(encoder), value);
    }

    @Override
    default Object deserialize(Decoder decoder) {
        return deserialize(new ValueDecoder(decoder));
    }
}
