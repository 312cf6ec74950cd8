package unnamed;

import kotlin.reflect.KClass;
import kotlinx.serialization.ContextualSerializer;
import kotlinx.serialization.KSerializer;

/** A value through the module's serializer for its type, else fallback (kotlinx ContextualSerializer). */
public final class TypedSerializer extends DelegatingSerializer {
    public TypedSerializer(KClass type, KSerializer fallback) {
        super(new ContextualSerializer(type, fallback, new KSerializer[0]));
    }
}
