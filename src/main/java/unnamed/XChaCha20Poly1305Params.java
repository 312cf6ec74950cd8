package unnamed;

/** XChaCha20-Poly1305 parameters: only the variant. */
public final class XChaCha20Poly1305Params extends AeadParameters {
   public XChaCha20Poly1305Params(OutputVariant variant) { super(variant); }
}
