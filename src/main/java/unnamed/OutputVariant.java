package unnamed;

/** AEAD variant: TINK and CRUNCHY prefix ciphertexts with the key id. */
public enum OutputVariant {
   TINK,
   CRUNCHY,
   NO_PREFIX
}
