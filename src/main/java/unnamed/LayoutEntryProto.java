/*
 * Pairs a LayoutKeyProto with its int index in a layout index. newBuilder builds from the shared
 * DEFAULT_INSTANCE, and dynamicMethod gives the runtime a schema of both fields.
 */
package unnamed;

/** One widget layout and its index. */
public final class LayoutEntryProto extends ProtoMessage {
    public static final int KEY_FIELD_NUMBER = 1;
    public static final int INDEX_FIELD_NUMBER = 2;
    public static final LayoutEntryProto DEFAULT_INSTANCE = new LayoutEntryProto();

    /**
     * This stays null until setKey runs, and getKey returns it as it is, with no empty default.
     */
    private LayoutKeyProto key_;
    private int index_;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method) {
        return method == MethodKinds.BUILD_SCHEMA
                ? new MessageSchema(this, "", new Object[] {"key_", "index_"}) : super.dynamicMethod(method);
    }

    public LayoutKeyProto getKey() {
        return key_;
    }

    public void setKey(LayoutKeyProto key) {
        key_ = key;
    }

    public int getIndex() {
        return index_;
    }

    public void setIndex(int index) {
        index_ = index;
    }
}
