package unnamed;

import kotlinx.serialization.json.JsonObject;

/** The metadata read from a source's payload. */
public final class ParsedPayload {
    public final JsonObject fields;

    public ParsedPayload(JsonObject fields) {
        this.fields = fields;
    }
}
