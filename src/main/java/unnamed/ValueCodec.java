package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;

/** The serializer of any JSON value (kotlinx-serialization's JsonElement serializer). */
public final class ValueCodec {
    public static final KSerializer<JsonElement> INSTANCE = JsonElement.Companion.serializer();
}
