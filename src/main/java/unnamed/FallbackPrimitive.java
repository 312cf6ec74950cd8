package unnamed;

/** Primitive class of wrappers of any kind but 0 and 1. */
public interface FallbackPrimitive {
}
