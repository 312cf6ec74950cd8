package unnamed;

import kotlinx.serialization.KSerializer;

/** CharValue's companion: gives its serializer. */
public final class CharValueCompanion {
    public KSerializer<Object> serializer() {
        return CharValueSerializer.INSTANCE;
    }
}
