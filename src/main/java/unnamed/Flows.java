/*
 * Static entry point to the MutableStateFlow factory of kotlinx-coroutines. The returned flow
 * starts out holding initial.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Flow factories of kotlinx-coroutines. */
public final class Flows {
    private Flows() {
    }

    public static <T> MutableStateFlow<T> mutableStateFlow(T initial) {
        return StateFlowKt.MutableStateFlow(initial);
    }
}
