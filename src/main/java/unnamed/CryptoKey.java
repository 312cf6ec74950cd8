package unnamed;

/** A parsed key with its own serializer and parser. */
public abstract class CryptoKey extends KeyHandle {
}
