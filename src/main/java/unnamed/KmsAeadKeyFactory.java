package unnamed;

/** KMS AEAD parameters serializer: parameters class and function (variant 12). */
public record KmsAeadKeyFactory(Class type, KeyTemplateHelper function) {
}
