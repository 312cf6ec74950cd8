package unnamed;

/** A source message whose payload is a JSON object of metadata. */
public final class SourceProto {
    private final String payload;

    public SourceProto(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
