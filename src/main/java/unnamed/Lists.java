package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Kotlin's list operators. */
public final class Lists {
    private Lists() {
    }

    /** A new list of the elements of list followed by element; list is left as it was. */
    public static <T> List<T> plus(Collection<? extends T> list, T element) {
        ArrayList<T> result = new ArrayList<>(list.size() + 1);
        result.addAll(list);
        result.add(element);
        return result;
    }
}
