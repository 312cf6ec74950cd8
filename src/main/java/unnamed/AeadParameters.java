package unnamed;

/** AEAD key parameters; the variant decides the output prefix. */
public abstract class AeadParameters extends KeyParameters {
   public final OutputVariant variant;

   protected AeadParameters(OutputVariant variant) { this.variant = variant; }
}
