package unnamed;

import kotlin.jvm.functions.Function2;

/** A suspend function with a receiver as Kotlin compiles it: invoke(receiver, continuation). */
public interface SuspendFunction extends Function2<Object, Object, Object> {
}
