package unnamed;

import java.util.ArrayDeque;

import kotlin.coroutines.Continuation;

/** The coroutines waiting for a guard, first come first served; callers synchronize on it. */
public final class WaiterQueue extends ArrayDeque<Continuation> {
}
