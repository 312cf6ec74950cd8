package unnamed;

/** Makes primitives of one class from keys of one class. */
public record KeyManagerEntry(Class keyClass, Class primitiveClass, PrimitiveFactory factory) {
}
