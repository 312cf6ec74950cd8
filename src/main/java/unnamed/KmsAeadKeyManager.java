package unnamed;

/** KMS AEAD key serializer (variant 10). */
public record KmsAeadKeyManager(Class type, KeyTemplateHelper function) {
}
