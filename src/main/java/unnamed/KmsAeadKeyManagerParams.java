package unnamed;

/** KMS AEAD key parser (variant 11). */
public record KmsAeadKeyManagerParams(ImmutableBytes typeUrl, KeyTemplateHelper function) {
}
