package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** The shape of a serialized type: a kotlinx-serialization SerialDescriptor. */
public interface TypeDescriptor extends SerialDescriptor {
}
