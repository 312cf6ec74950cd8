/*
 * Exposes the built-in kotlinx-serialization String serializer as one shared constant for code
 * that needs a KSerializer of String.
 */
package unnamed;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** The String serializer of kotlinx-serialization. */
public final class StringCodec {
    public static final KSerializer<String> INSTANCE = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
}
