package unnamed;

/** Key of a parser: the serialized form's class and the key type's identifier. */
public record ParserIndex(Class formClass, Object identifier) {
}
