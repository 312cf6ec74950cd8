// Stand-in for androidx.compose.runtime.snapshots.SnapshotStateList (Compose runtime, not served): a list whose
// reads in a composition subscribe the composer and whose additions recompose it.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class StateList extends AbstractList<Object> {
    private final ArrayList<Object> items = new ArrayList<>();
    private final Set<UiComposer> readers = new LinkedHashSet<>();

    @Override
    public Object get(int index) {
        UiComposer.recordRead(readers);
        return items.get(index);
    }

    @Override
    public int size() {
        UiComposer.recordRead(readers);
        return items.size();
    }

    @Override
    public void add(int index, Object element) {
        items.add(index, element);
        modCount++;
        UiComposer.invalidateAll(readers);
    }
}
