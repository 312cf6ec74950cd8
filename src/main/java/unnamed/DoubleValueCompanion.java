package unnamed;

import kotlinx.serialization.KSerializer;

/** DoubleValue's companion: gives its serializer. */
public final class DoubleValueCompanion {
    public KSerializer<Object> serializer() {
        return DoubleValueSerializer.INSTANCE;
    }
}
