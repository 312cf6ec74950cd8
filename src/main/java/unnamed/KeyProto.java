/*
 * Holds one keyset key: its KeyData message, its status and output prefix kept as wire numbers,
 * and its id. dynamicMethod gives the message runtime a schema naming the four fields in
 * field-number order. The enum getters translate the stored numbers on every read, and the setters
 * store getNumber.
 */
package unnamed;

/** Keyset.Key: key data, status, id, output prefix. */
public final class KeyProto extends ProtoMessage {
   public static final int KEY_DATA_FIELD_NUMBER = 1;
   public static final int STATUS_FIELD_NUMBER = 2;
   public static final int KEY_ID_FIELD_NUMBER = 3;
   public static final int OUTPUT_PREFIX_TYPE_FIELD_NUMBER = 4;
   private KeyDataProto keyData_;
   private int status_;
   private int keyId_;
   private int outputPrefixType_;

   public static ProtoBuilder newBuilder() { return new ProtoBuilder(new KeyProto()); }

   @Override
   public Object dynamicMethod(int method) {
      return method == MethodKinds.BUILD_SCHEMA
            ? new MessageSchema(this, "", new Object[] {"keyData_", "status_", "keyId_", "outputPrefixType_"}) : super.dynamicMethod(method);
   }

   /**
    * When no key data was set, a fresh empty KeyDataProto is returned, so callers such as
    * KeysetInfos.infoOf can chain getters without a null check, and they see an empty type URL.
    */
   public KeyDataProto getKeyData() { return keyData_ != null ? keyData_ : new KeyDataProto(); }
   public KeyStatus getStatus() { return KeyStatus.forNumber(status_); }
   public int getKeyId() { return keyId_; }
   public OutputPrefixType getOutputPrefix() { return OutputPrefixType.forNumber(outputPrefixType_); }
   public void setKeyData(KeyDataProto keyData) { keyData_ = keyData; }
   /**
    * Setting UNRECOGNIZED stores -1, and getStatus maps -1 back to UNRECOGNIZED.
    */
   public void setStatus(KeyStatus status) { status_ = status.getNumber(); }
   public void setKeyId(int keyId) { keyId_ = keyId; }
   public void setOutputPrefix(OutputPrefixType type) { outputPrefixType_ = type.getNumber(); }
}
