package unnamed;

import java.util.ArrayDeque;

/** A stack of pooled arrays; java.util.ArrayDeque does the work. */
public final class ArrayStack extends ArrayDeque<Object> {
}
