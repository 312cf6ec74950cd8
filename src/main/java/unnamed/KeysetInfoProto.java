/*
 * Describes a keyset without key material: the primary key id and, for each key, its type URL,
 * status, id and output prefix, all kept as ints and strings. The fields are package-private so
 * that KeysetInfos can fill them directly. Each message type gives the message runtime a schema
 * through dynamicMethod.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** KeysetInfo: the keyset without key material. */
public final class KeysetInfoProto extends ProtoMessage {
   public static final int PRIMARY_KEY_ID_FIELD_NUMBER = 1;
   public static final int KEY_INFO_FIELD_NUMBER = 2;
   int primaryKeyId_;
   List<KeyInfo> keyInfo_ = new ArrayList<>();

   @Override
   public Object dynamicMethod(int method) {
      return method == MethodKinds.BUILD_SCHEMA
            ? new MessageSchema(this, "", new Object[] {"primaryKeyId_", "keyInfo_", KeyInfo.class}) : super.dynamicMethod(method);
   }

   public static final class KeyInfo extends ProtoMessage {
      public static final int TYPE_URL_FIELD_NUMBER = 1;
      public static final int STATUS_FIELD_NUMBER = 2;
      public static final int KEY_ID_FIELD_NUMBER = 3;
      public static final int OUTPUT_PREFIX_TYPE_FIELD_NUMBER = 4;
      String typeUrl_ = "";
      /**
       * Status and prefix hold wire numbers, where UNRECOGNIZED is -1.
       */
      int status_;
      int keyId_;
      int outputPrefixType_;

      @Override
      public Object dynamicMethod(int method) {
         return method == MethodKinds.BUILD_SCHEMA
               ? new MessageSchema(this, "", new Object[] {"typeUrl_", "status_", "keyId_", "outputPrefixType_"}) : super.dynamicMethod(method);
      }
   }
}
