/*
 * Builds LayoutIndexProto messages, starting from its shared default instance.
 */
package unnamed;

/** The builder of LayoutIndexProto. */
public final class LayoutIndexProtoBuilder extends MessageBuilder {
    public LayoutIndexProtoBuilder() {
        super(LayoutIndexProto.DEFAULT_INSTANCE);
    }
}
