/*
 * Describes a primitive serial type to kotlinx-serialization as a plugin-style descriptor with
 * zero elements. Its getKind returns the PrimitiveKind given at construction in place of the
 * default kind.
 */
package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** A primitive value's descriptor. */
public final class PrimitiveTypeDescriptor extends PluginGeneratedSerialDescriptor implements TypeDescriptor {
    private final PrimitiveKind kind;

    public PrimitiveTypeDescriptor(String serialName, PrimitiveKind kind) {
        super(serialName, null, 0);
        this.kind = kind;
    }

    @Override
    public SerialKind getKind() {
        return kind;
    }
}
