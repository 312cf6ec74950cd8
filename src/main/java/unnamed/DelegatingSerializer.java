/*
 * Forwards descriptor lookup, serialize and deserialize to the serializer given at construction,
 * so a subclass only picks which serializer does the work. The delegate is raw-typed, so any value
 * reaches it without a compile-time check.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** A serializer that hands all its work to a kotlinx-serialization serializer. */
public abstract class DelegatingSerializer implements KSerializer<Object> {
    /**
     * Raw KSerializer: the value's type is only checked by the delegate at run time.
     */
    private final KSerializer delegate;

    protected DelegatingSerializer(KSerializer delegate) {
        this.delegate = delegate;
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
