package unnamed;

/** KMS AEAD parameters parser (variant 13). */
public record KmsAeadKeyTemplate(ImmutableBytes typeUrl, KeyTemplateHelper function) {
}
