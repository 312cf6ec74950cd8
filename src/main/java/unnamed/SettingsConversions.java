package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Adapts plain settings functions to the suspend form the store calls. */
public final class SettingsConversions {
    public static Object suspendConversion0(Function1 transform, Object settings, Continuation continuation) {
        return transform.invoke(settings);
    }
}
