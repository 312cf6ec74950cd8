package unnamed;

/** Primitive class of wrappers of kind 0. */
public interface PrimaryPrimitive {
}
