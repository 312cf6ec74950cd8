package unnamed;

import kotlin.reflect.KClass;
import kotlinx.serialization.ContextualSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** A value through the module's serializer for its type, else fallback (kotlinx ContextualSerializer). */
public final class TypedSerializer implements KSerializer<Object> {
    private final ContextualSerializer delegate;

    public TypedSerializer(KClass type, KSerializer fallback) {
        this.delegate = new ContextualSerializer(type, fallback, new KSerializer[0]);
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
