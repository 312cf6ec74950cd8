/*
 * Holds a layout's type number and uses the serialized form for equality and hashing, so keys can
 * serve as map or set keys by content.
 */
package unnamed;

import java.util.Arrays;

/** A widget layout's shape, compared by wire bytes. */
public final class LayoutKeyProto extends ProtoMessage {
    public static final int TYPE_FIELD_NUMBER = 1;

    private int type_;

    @Override
    public Object dynamicMethod(int method) {
        return method == MethodKinds.BUILD_SCHEMA
                ? new MessageSchema(this, "", new Object[] {"type_"}) : super.dynamicMethod(method);
    }

    public int getType() {
        return type_;
    }

    public void setType(int type) {
        type_ = type;
    }

    @Override
    public boolean equals(Object other) {
        // Both messages are serialized on every call, and a subclass or other type is never equal.
        return other instanceof LayoutKeyProto && Arrays.equals(toByteArray(), ((LayoutKeyProto) other).toByteArray());
    }

    @Override
    public int hashCode() {
        // Hashing the same bytes that equals compares keeps equal keys at equal hashes.
        return Arrays.hashCode(toByteArray());
    }
}
