package unnamed;

import java.util.LinkedHashSet;
import java.util.function.Consumer;

/**
 * A dispatcher's listeners, in the order they were added.
 */
public final class ListenerSet extends LinkedHashSet<Consumer<Object>> {
}
