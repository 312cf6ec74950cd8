package unnamed;

/** KMS AEAD key serializer: key class and function (variant 10). */
public record KmsAeadKeyManager(Class type, KeyTemplateHelper function) {
}
