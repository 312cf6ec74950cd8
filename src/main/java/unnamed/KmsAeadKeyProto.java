package unnamed;

/** The KMS AEAD key type: named by class only. */
public final class KmsAeadKeyProto {
}
