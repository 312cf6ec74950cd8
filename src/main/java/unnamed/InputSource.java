package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;

/** The items SuspendSteps works through, and the suspending step applied to each: suspend (item) -> result. */
public final class InputSource {
    public final List<Object> items;
    public final Function2 step;

    public InputSource(List<Object> items, Function2 step) {
        this.items = items;
        this.step = step;
    }
}
