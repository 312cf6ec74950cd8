package unnamed;

/** KMS AEAD key parser: type URL and function (variant 11). */
public record KmsAeadKeyManagerParams(ImmutableBytes typeUrl, KeyTemplateHelper function) {
}
