/*
 * Builds a KeysetInfoProto from a KeysetProto by copying the primary id and, for each key in list
 * order, its non-secret fields.
 */
package unnamed;

/** The info of a keyset. */
public final class KeysetInfos {
   public static KeysetInfoProto infoOf(KeysetProto keyset) {
      KeysetInfoProto info = new KeysetInfoProto();
      info.primaryKeyId_ = keyset.getPrimaryKeyId();
      for (KeyProto key : keyset.getKeyList()) {
         KeysetInfoProto.KeyInfo keyInfo = new KeysetInfoProto.KeyInfo();
         // getKeyData never returns null, so a key without data gives an empty type URL.
         keyInfo.typeUrl_ = key.getKeyData().getTypeUrl();
         // Enums are stored back as numbers, so an unknown status becomes -1.
         keyInfo.status_ = key.getStatus().getNumber();
         keyInfo.keyId_ = key.getKeyId();
         keyInfo.outputPrefixType_ = key.getOutputPrefix().getNumber();
         info.keyInfo_.add(keyInfo);
      }
      return info;
   }
}
