package unnamed;

/** Kotlin's base of all function types. */
public interface FunctionBase extends kotlin.Function<Object> {
}
