package unnamed;

import kotlinx.coroutines.flow.Flow;

/** A cold stream of values: a kotlinx-coroutines Flow. */
public interface DataFlow extends Flow<Object> {
}
