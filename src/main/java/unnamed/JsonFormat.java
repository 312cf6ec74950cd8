package unnamed;

import kotlinx.serialization.json.Json;

/** The JSON configuration values are written with; kotlinx-serialization's Json. */
public final class JsonFormat {
    public static final JsonFormat DEFAULT = new JsonFormat(Json.Default);

    public final Json json;

    public JsonFormat(Json json) {
        this.json = json;
    }
}
