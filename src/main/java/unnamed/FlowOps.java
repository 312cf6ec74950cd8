package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Flow operators of kotlinx-coroutines, as the app's flows use them. */
public final class FlowOps {
    /** The flow without repeated equal values. */
    public static DataFlow adapt(DataFlow flow) {
        Flow distinct = FlowKt.distinctUntilChanged(flow);
        return distinct::collect;
    }
}
