package unnamed;

/** KMS AEAD parameters parser: type URL and function (variant 13). */
public record KmsAeadKeyTemplate(ImmutableBytes typeUrl, KeyTemplateHelper function) {
}
