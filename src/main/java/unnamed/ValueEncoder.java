/*
 * Encodes a value either to JSON text printed through a TextComposer, or on to a wrapped Encoder.
 * Exactly one of composer and target is set, and that choice decides every call.
 */
package unnamed;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.encoding.Encoder;

/** Encodes values: as JSON through a TextComposer (kotlinx Json), or on to another Encoder. */
public final class ValueEncoder {
    public final TextComposer composer;
    public final JsonFormat json;
    public final Encoder target;

    /**
     * Builds the JSON form; mode and encoders are not kept.
     */
    public ValueEncoder(TextComposer composer, JsonFormat json, WriteMode mode, ValueEncoder[] encoders) {
        this.composer = composer;
        this.json = json;
        this.target = null;
    }

    public ValueEncoder(Encoder target) {
        this.composer = null;
        this.json = null;
        this.target = target;
    }

    public void encodeSerializableValue(SerializationStrategy serializer, Object value) {
        // A set target takes priority, and the value goes on to it unchanged.
        if (target != null) {
            target.encodeSerializableValue(serializer, value);
        } else {
            // Otherwise the whole value becomes one JSON string from json's Json and is printed at
            // once.
            composer.print(json.json.encodeToString(serializer, value));
        }
    }

    /**
     * Writes only to target, so it needs the Encoder form.
     */
    public void encodeByte(byte value) {
        target.encodeByte(value);
    }
}
