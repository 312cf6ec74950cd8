/*
 * Hands missing-field failures to kotlinx, which names each field whose bit is in goldenMask but
 * absent from seen.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

/** Missing-field failures (kotlinx). */
public final class SerializationErrors {
    public static void missingField(int seen, int goldenMask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }
}
