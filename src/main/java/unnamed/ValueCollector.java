package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

/** A collector of a flow's values: kotlinx-coroutines' FlowCollector. */
public interface ValueCollector extends FlowCollector<Object> {
}
