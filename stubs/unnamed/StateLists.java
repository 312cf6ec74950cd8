// Stand-in for androidx.compose.runtime's mutableStateListOf (Compose runtime, not served).
package unnamed;

import java.util.Arrays;

public final class StateLists {
    public static StateList listOf(Object... items) {
        StateList list = new StateList();
        list.addAll(Arrays.asList(items));
        return list;
    }
}
