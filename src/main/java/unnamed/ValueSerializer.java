package unnamed;

import kotlinx.serialization.KSerializer;

/** A kotlinx-serialization KSerializer of an app value. */
public interface ValueSerializer extends KSerializer<Object> {
}
