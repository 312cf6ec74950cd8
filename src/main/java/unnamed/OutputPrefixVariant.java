package unnamed;

/** Variant of the KMS AEAD parameters. */
public enum OutputPrefixVariant {
   TINK,
   CRUNCHY,
   RAW
}
