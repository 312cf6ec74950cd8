package unnamed;

import kotlinx.serialization.encoding.Decoder;

/** Reads primitive values from a kotlinx-serialization Decoder. */
public final class ValueDecoder {
    public final Decoder source;

    public ValueDecoder(Decoder source) {
        this.source = source;
    }

    public byte decodeByte() {
        return source.decodeByte();
    }
}
