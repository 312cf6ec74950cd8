/*
 * Protobuf message holding an X-AES-GCM key: a version, the salt-size params and the key bytes. It
 * is parsed and described through ProtoMessage's shared machinery.
 */
package unnamed;

/** XAesGcmKey: version, parameters and the 32-byte key. */
public final class XAesGcmKeyProto extends ProtoMessage {
   /**
    * Tags 1 to 3 follow the order in which the schema names the fields.
    */
   public static final int VERSION_FIELD_NUMBER = 1;
   public static final int PARAMS_FIELD_NUMBER = 2;
   public static final int KEY_VALUE_FIELD_NUMBER = 3;
   private int version_;
   private XAesGcmParamsProto params_;
   /**
    * Unset key bytes read as empty, never null.
    */
   private ByteData keyValue_ = ByteData.EMPTY;

   public static ProtoBuilder newBuilder() { return new ProtoBuilder(new XAesGcmKeyProto()); }

   /**
    * Each call parses into a new instance.
    */
   public static XAesGcmKeyProto parseFrom(ByteData data, ExtensionLookup extensions) throws ProtoParseException {
      return (XAesGcmKeyProto) parseMessage(new XAesGcmKeyProto(), data, extensions);
   }

   @Override
   public Object dynamicMethod(int method) {
      // Only BUILD_SCHEMA is answered here, with the three field names; every other method kind
      // goes to ProtoMessage.
      return method == MethodKinds.BUILD_SCHEMA
            ? new MessageSchema(this, "", new Object[] {"version_", "params_", "keyValue_"}) : super.dynamicMethod(method);
   }

   public int getVersion() { return version_; }
   /**
    * When params are unset this returns a new empty message rather than null, so the salt size
    * reads as 0. That object isn't stored, so changing it leaves this key unchanged.
    */
   public XAesGcmParamsProto getParams() { return params_ != null ? params_ : new XAesGcmParamsProto(); }
   public ByteData getKeyValue() { return keyValue_; }
   public void setParams(XAesGcmParamsProto params) { params_ = params; }
   public void setKeyValue(ByteData keyValue) { keyValue_ = keyValue; }
}
