package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** Makes shared flows. */
public final class SharedFlows {
    private SharedFlows() {
    }

    /** A shared flow that replays the newest replay values to each new collector. */
    public static SharedEventFlow create(int replay, BufferOverflow overflow) {
        return new SharedEventFlow(SharedFlowKt.MutableSharedFlow(replay, 0, overflow));
    }
}
