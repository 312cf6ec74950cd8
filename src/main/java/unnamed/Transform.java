package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument function over stored values, as Kotlin's Function1. */
public interface Transform extends Function1<Object, Object> {
}
