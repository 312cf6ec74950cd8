package unnamed;

/** Gives the metadata parsed from a source. */
public interface MetadataSource {
    ParsedPayload getMetadata();
}
