package unnamed;

/** Key parameters: key size and variant. */
public record KeyParams(int keySize, StatusValue variant) {
}
