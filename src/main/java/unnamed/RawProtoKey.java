package unnamed;

/** A key kept serialized: no parser for its type, or it failed to parse. */
public final class RawProtoKey extends BaseKey {
   public final SerializedKey serialized;

   public RawProtoKey(SerializedKey serialized) { this.serialized = serialized; }

   @Override
   public Integer getIdRequirement() { return serialized.idRequirement; }
}
