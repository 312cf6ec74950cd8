/*
 * Holds the salt size, with the output variant kept by AeadParameters.
 */
package unnamed;

/** X-AES-GCM parameters: salt size and variant. */
public final class XAesGcmParams extends AeadParameters {
   public final int saltSize;

   private XAesGcmParams(int saltSize, OutputVariant variant) {
      super(variant);
      this.saltSize = saltSize;
   }

   /**
    * The only way to build one; saltSize isn't checked here.
    */
   public static XAesGcmParams create(int saltSize, OutputVariant variant) { return new XAesGcmParams(saltSize, variant); }
}
