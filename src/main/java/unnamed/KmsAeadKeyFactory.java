package unnamed;

/** KMS AEAD parameters serializer (variant 12). */
public record KmsAeadKeyFactory(Class type, KeyTemplateHelper function) {
}
