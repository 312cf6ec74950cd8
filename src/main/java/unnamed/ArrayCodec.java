/*
 * Wraps kotlinx's array serializer for the given element serializer.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** An array serializer (kotlinx ArraySerializer). */
public final class ArrayCodec extends DelegatingSerializer {
    public ArrayCodec(KSerializer element) {
        // Because the class given is Object, the arrays it decodes are Object[].
        super(BuiltinSerializersKt.ArraySerializer(JvmClassMappingKt.getKotlinClass(Object.class), element));
    }
}
