package unnamed;

/** A key or parameters in serialized form. */
public interface SerializationForm {
}
