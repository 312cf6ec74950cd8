// Stand-in for androidx.compose.runtime's mutableStateOf (Compose runtime, not served): a read in a composition
// subscribes the composer; writing an unequal value recomposes it.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class SnapshotValue implements MutableValue {
    private Object value;
    private final Set<UiComposer> readers = new LinkedHashSet<>();

    public SnapshotValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        UiComposer.recordRead(readers);
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (Objects.equals(this.value, value)) {
            return;
        }
        this.value = value;
        UiComposer.invalidateAll(readers);
    }
}
