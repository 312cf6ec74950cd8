/*
 * Forwards to the kotlinx helper, which reports the fields whose bits are set in goldenMask but
 * not in seen.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

/** Missing-field failures (kotlinx). */
public final class SerialErrors {
    public static void missingFields(int seen, int goldenMask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }
}
