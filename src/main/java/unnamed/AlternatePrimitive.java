package unnamed;

/** Primitive class of wrappers of kind 1. */
public interface AlternatePrimitive {
}
