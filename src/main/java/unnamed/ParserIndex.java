package unnamed;

/** A parser's key: form class and key type id. */
public record ParserIndex(Class formClass, Object identifier) {
}
