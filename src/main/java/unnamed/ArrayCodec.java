package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** An array serializer (kotlinx ArraySerializer). */
public final class ArrayCodec implements KSerializer<Object> {
    private final KSerializer delegate;

    public ArrayCodec(KSerializer element) {
        this.delegate = BuiltinSerializersKt.ArraySerializer(JvmClassMappingKt.getKotlinClass(Object.class), element);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return delegate.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        delegate.serialize(encoder, value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return delegate.deserialize(decoder);
    }
}
