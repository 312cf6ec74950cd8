package unnamed;

/** A message builder that also knows its message's default instance. */
public class MessageBuilder extends ProtoBuilder {
    public final ProtoMessage defaultInstance;

    public MessageBuilder(ProtoMessage defaultInstance) {
        super(defaultInstance);
        this.defaultInstance = defaultInstance;
    }

    /** Copies source's fields into target. */
    public static void mergeFrom(ProtoMessage target, ProtoMessage source) {
        source.schema().copy(source, target);
    }
}
