package unnamed;

import java.lang.annotation.Annotation;

import kotlinx.serialization.internal.ObjectSerializer;

/** A singleton under its serial name (kotlinx ObjectSerializer). */
public final class SingletonSerializer extends DelegatingSerializer {
    public SingletonSerializer(String serialName, Object instance, Annotation[] annotations) {
        super(new ObjectSerializer<>(serialName, instance, annotations));
    }
}
