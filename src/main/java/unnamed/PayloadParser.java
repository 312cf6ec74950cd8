package unnamed;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;

/** Reads a source payload with kotlinx-serialization's JSON parser. */
public final class PayloadParser {
    private PayloadParser() {
    }

    /** Fails with an IllegalArgumentException when the payload is not a JSON object. */
    public static ParsedPayload parse(String payload) {
        return new ParsedPayload(JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(payload)));
    }
}
