/*
 * Protobuf message with one field, the salt size in bytes, at tag 1.
 */
package unnamed;

/** XAesGcmParams: the salt size in bytes. */
public final class XAesGcmParamsProto extends ProtoMessage {
   public static final int SALT_SIZE_FIELD_NUMBER = 1;
   /**
    * Reads 0 until set.
    */
   private int saltSize_;

   public static ProtoBuilder newBuilder() { return new ProtoBuilder(new XAesGcmParamsProto()); }

   @Override
   public Object dynamicMethod(int method) {
      // The schema names only saltSize_; other method kinds go to ProtoMessage.
      return method == MethodKinds.BUILD_SCHEMA ? new MessageSchema(this, "", new Object[] {"saltSize_"}) : super.dynamicMethod(method);
   }

   public int getSaltSize() { return saltSize_; }
   public void setSaltSize(int saltSize) { saltSize_ = saltSize; }
}
