package unnamed;

/** The KMS AEAD parameters type. Named by class only. */
public final class KmsAeadKeyProtoBuilder {
}
