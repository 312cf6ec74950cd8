package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * A function of three arguments, such as a composable that takes a scope, the composer and its change bits.
 */
public interface TriFunction extends Function3<Object, Object, Object, Object> {
}
