package unnamed;

/** Key parameters from TaggedHolder's builder role: a key size of 16 or 32 and a variant. */
public record KeyParams(int keySize, StatusValue variant) {
}
