/*
 * Protobuf key-format message for X-AES-GCM: a version and the salt-size params, described by a
 * two-field schema.
 */
package unnamed;

/** XAesGcmKeyFormat: version, params. */
public final class XAesGcmParametersProto extends ProtoMessage {
   public static final int VERSION_FIELD_NUMBER = 1;
   /**
    * Params sit at tag 3, not 2; the schema still names the fields in tag order.
    */
   public static final int PARAMS_FIELD_NUMBER = 3;
   private int version_;
   private XAesGcmParamsProto params_;

   public static ProtoBuilder newBuilder() { return new ProtoBuilder(new XAesGcmParametersProto()); }

   public static XAesGcmParametersProto parseFrom(ByteData data, ExtensionLookup extensions) throws ProtoParseException {
      // Each call parses into a new instance.
      return (XAesGcmParametersProto) parseMessage(new XAesGcmParametersProto(), data, extensions);
   }

   @Override
   public Object dynamicMethod(int method) {
      // Only BUILD_SCHEMA is answered here; other method kinds go to ProtoMessage.
      return method == MethodKinds.BUILD_SCHEMA ? new MessageSchema(this, "", new Object[] {"version_", "params_"}) : super.dynamicMethod(method);
   }

   public int getVersion() { return version_; }
   /**
    * Unset params give a new empty message whose salt size is 0. It isn't stored, so changing it
    * leaves this format unchanged.
    */
   public XAesGcmParamsProto getParams() { return params_ != null ? params_ : new XAesGcmParamsProto(); }
   public void setParams(XAesGcmParamsProto params) { params_ = params; }
}
