/*
 * Holds one keyset entry in stored form, along with the type URL as bytes for parser lookups in
 * the serialization registry.
 */
package unnamed;

/** A key as a keyset stores it. */
public final class SerializedKey implements SerializationForm {
   public final String typeUrl;
   public final ByteSequence value;
   public final KeyMaterialType materialType;
   public final OutputPrefixType outputPrefix;
   /**
    * Holds the same value as outputPrefix, since both are set from one argument.
    */
   public final OutputPrefixType outputPrefixType;
   public final Integer idRequirement;
   public final ImmutableBytes objectIdentifier;

   private SerializedKey(String typeUrl, ByteSequence value, KeyMaterialType materialType, OutputPrefixType outputPrefix, Integer idRequirement) {
      this.typeUrl = typeUrl;
      this.value = value;
      this.materialType = materialType;
      this.outputPrefix = outputPrefix;
      this.outputPrefixType = outputPrefix;
      this.idRequirement = idRequirement;
      // Computed once here, so each parser lookup for this key reuses the same bytes.
      objectIdentifier = KeyTypeRegistry.toBytes(typeUrl);
   }

   public static SerializedKey create(String typeUrl, ByteSequence value, KeyMaterialType materialType, OutputPrefixType outputPrefix, Integer idRequirement) {
      return new SerializedKey(typeUrl, value, materialType, outputPrefix, idRequirement);
   }
}
