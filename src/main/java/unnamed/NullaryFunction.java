package unnamed;

import kotlin.jvm.functions.Function0;

/** A no-argument function, as Kotlin's Function0. */
public interface NullaryFunction extends Function0<Object> {
}
