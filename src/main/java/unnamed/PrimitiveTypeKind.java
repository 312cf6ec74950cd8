package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;

/** The primitive kinds of kotlinx-serialization. */
public final class PrimitiveTypeKind {
    public static final PrimitiveKind BYTE = PrimitiveKind.BYTE.INSTANCE;
}
