package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Receives the result of each step, in order. */
public final class TargetHolder {
    public final List<Object> results = new ArrayList<>();

    public synchronized void add(Object result) {
        results.add(result);
    }
}
