/*
 * Checks keyset handling and its codecs on the plain JVM. The static helpers at the top build key
 * protos, keysets, filled secrets and serialization objects. The fails helper asserts that a call
 * throws with a message containing a given fragment, and the negative checks rely on it. The tests
 * cover round trips through the keyset proto, primary and per-entry checks, and parse-time
 * validation switched by a shared flag. They also cover the registry of key managers and wrappers,
 * serialization of the two AEAD key types, the KMS template variant mapping, a small proto
 * message, key parameter building and the UTF-8 codec.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.KeyStatus.*;
import static unnamed.OutputPrefixType.*;

import com.google.crypto.tink.Aead;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class KeysetTest {
   static final String CHACHA = "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
   static final String XAES = "type.googleapis.com/google.crypto.tink.XAesGcmKey";
   /**
    * Keys with this URL come back as RawProtoKey after a round trip, as keysetRoundTrip checks.
    */
   static final String OTHER = "test.OtherKey";

   static void fails(String message, ThrowingRunnable call) {
      // Any Exception type is accepted, and the actual message doubles as the failure text when
      // the fragment is missing.
      String thrown = assertThrows(Exception.class, call).getMessage();
      assertTrue(thrown, thrown.contains(message));
   }

   /**
    * The material is always built as an XChaCha20Poly1305 key proto of keySize zero bytes,
    * whatever URL is given. For example, key(XAES, 16, ...) yields a 16-byte value, which
    * validationOnParsing expects to be refused because only 32-byte keys are accepted.
    */
   static KeyProto key(String url, int keySize, KeyStatus status, int id, OutputPrefixType prefix) throws Exception {
      ProtoBuilder material = XChaCha20Poly1305KeyProto.newBuilder();
      ((XChaCha20Poly1305KeyProto) material.instance).setKeyValue(ProtoBytes.copyFrom(new byte[keySize], 0, keySize));
      // RAW keys get a null ID requirement, while every other prefix type binds the key to id.
      SerializedKey key = SerializedKey.create(url, material.build().toByteString(), KeyMaterialType.SYMMETRIC, prefix, prefix == RAW ? null : id);
      return TaggedHolder.createKeyProto(new RawProtoKey(key), status, id);
   }

   static XProtoSerialization x(int variant) {
      return new XProtoSerialization((byte) variant);
   }

   /**
    * Keys are added in argument order, and the primary id is set exactly as given, so it may name
    * no key at all; primaryAndEntryChecks relies on that.
    */
   static KeysetProto keyset(int primary, KeyProto... keys) {
      KeysetProto keyset = (KeysetProto) KeysetProto.newBuilder().build();
      for (KeyProto key : keys) {
         keyset.addKey(key);
      }
      keyset.setPrimaryKeyId(primary);
      return keyset;
   }

   static TaggedValue secret(int fill) {
      // Filling all 32 bytes with one value lets tests tell secrets apart by their fill, for
      // example secret(5) against secret(9).
      byte[] bytes = new byte[32];
      java.util.Arrays.fill(bytes, (byte) fill);
      return new TaggedValue(SecretBytes.copyFrom(bytes), (byte) 13);
   }

   /**
    * The ciphertext must open under the same associated data and fail under different associated
    * data.
    */
   static void roundTrips(Aead aead) throws Exception {
      byte[] message = "attack at dawn".getBytes(StandardCharsets.UTF_8);
      byte[] sealed = aead.encrypt(message, new byte[] {1});
      assertArrayEquals(message, aead.decrypt(sealed, new byte[] {1}));
      fails("", () -> aead.decrypt(sealed, new byte[] {2}));
   }

   @Test
   public void keysetRoundTrip() throws Exception {
      // Key 7 is an enabled TINK XChaCha key and the primary. Key 9 is a disabled RAW key of the
      // unrecognised OTHER type.
      TaggedHolder keyset = TaggedHolder.fromKeysetProto(keyset(7, key(CHACHA, 32, ENABLED, 7, TINK), key(OTHER, 16, DISABLED, 9, RAW)));
      byte[] bytes = keyset.toKeysetProto().toByteArray();
      TaggedHolder back = TaggedHolder.fromKeysetProto(KeysetProto.parseFrom(bytes, ExtensionLookup.empty()));
      KeysetEntry primary = back.getPrimaryEntry();
      assertTrue(primary.id == 7 && primary.key instanceof XChaCha20Poly1305CryptoKey);
      KeysetEntry other = back.getValidEntry(1);
      // A disabled entry is still returned by index; it reports primary as false and keeps its raw
      // key.
      assertTrue(other.id == 9 && other.status == StatusValue.DISABLED && !other.primary && other.key instanceof RawProtoKey);
      // Re-serialising the parsed holder must reproduce the original bytes exactly, including the
      // raw OTHER key.
      assertArrayEquals(bytes, back.toKeysetProto().toByteArray());
      // Key 9's DISABLED status and RAW prefix appear in the text form as the numbers 2 and 3.
      assertTrue(back.toString(), back.toString().matches("primary_key_id: 7 key_info \\{ .* key_id: 7 .*status: 2 key_id: 9 output_prefix_type: 3 }"));
      // The XChaCha key carries ID 7 through its TINK prefix, so wrapping it under ID 8 is
      // refused.
      fails("Wrong ID set for key with ID requirement", () -> TaggedHolder.createKeyProto(primary.key, ENABLED, 8));
   }

   @Test
   public void primaryAndEntryChecks() throws Exception {
      // Primary id 3 names no key, yet construction succeeds, because validation is only switched
      // on inside validationOnParsing; the error surfaces on lookup.
      TaggedHolder noPrimary = TaggedHolder.fromKeysetProto(keyset(3, key(OTHER, 16, ENABLED, 9, RAW)));
      fails("Keyset has no valid primary", noPrimary::getPrimaryEntry);
      fails("Invalid index 1 for keyset of size 1", () -> noPrimary.getValidEntry(1));
      // A primary that exists but is DISABLED fails with a message that differs from the
      // missing-primary case.
      fails("Keyset has primary which isn't enabled", TaggedHolder.fromKeysetProto(keyset(9, key(OTHER, 16, DISABLED, 9, RAW)))::getPrimaryEntry);
      TaggedHolder unknown = TaggedHolder.fromKeysetProto(keyset(9, key(OTHER, 16, UNKNOWN_STATUS, 9, RAW)));
      fails("position 0 has wrong status", () -> unknown.getValidEntry(0));
      // The 16-byte XAES key cannot be parsed, but it is kept and only fails when fetched by
      // index.
      TaggedHolder unparsed = TaggedHolder.fromKeysetProto(keyset(9, key(XAES, 16, ENABLED, 9, TINK)));
      fails("position 0 didn't parse", () -> unparsed.getValidEntry(0));
   }

   @Test
   public void validationOnParsing() throws Exception {
      KeysetProto duplicate = keyset(7, key(CHACHA, 32, ENABLED, 7, TINK), key(OTHER, 16, ENABLED, 7, RAW));
      KeysetProto noPrimary = keyset(1, key(OTHER, 16, ENABLED, 7, RAW));
      KeysetProto badStatus = keyset(7, key(OTHER, 16, UNKNOWN_STATUS, 7, RAW));
      KeysetProto unparsable = keyset(7, key(XAES, 16, ENABLED, 7, TINK));
      // VALIDATE_KEYSETS is shared mutable state, so the finally block turns it off again even
      // when an assertion fails, leaving later tests unvalidated.
      ParseFlags.VALIDATE_KEYSETS.enabled.set(true);
      try {
         // Both keys use ID 7.
         fails("KeyID 7 is duplicated", () -> TaggedHolder.fromKeysetProto(duplicate));
         fails("Primary key id not found", () -> TaggedHolder.fromKeysetProto(noPrimary));
         fails("(wrong status)", () -> TaggedHolder.fromKeysetProto(badStatus));
         fails("Only 32 byte key size is accepted", () -> TaggedHolder.fromKeysetProto(unparsable));
      } finally {
         ParseFlags.VALIDATE_KEYSETS.enabled.set(false);
      }
      // With validation off, the duplicated keyset keeps both entries, which sit in the holder's
      // value list.
      assertEquals(2, ((List) TaggedHolder.fromKeysetProto(duplicate).value).size());
      TaggedHolder.fromKeysetProto(noPrimary);
      TaggedHolder.fromKeysetProto(badStatus);
      // Without validation, an unparsable key becomes an entry flagged unparsed that holds a
      // RawProtoKey, instead of making construction throw.
      KeysetEntry raw = (KeysetEntry) ((List) TaggedHolder.fromKeysetProto(unparsable).value).get(0);
      assertTrue(raw.unparsed && raw.key instanceof RawProtoKey);
   }

   @Test
   public void keysetRegistry() throws Exception {
      var registry = new KeysetRegistry();
      // The snapshot is taken so the test can show that adding a manager puts a different object
      // in registryRef.
      Object empty = registry.registryRef.get();
      var key = XChaCha20Poly1305CryptoKey.create(OutputVariant.TINK, secret(1), 7);
      fails("No PrimitiveConstructor", () -> registry.getPrimitive(key, Aead.class));
      registry.addKeyManager(new KeyManagerEntry(XChaCha20Poly1305CryptoKey.class, Aead.class, x(0)));
      assertNotSame(empty, registry.registryRef.get());
      roundTrips((Aead) registry.getPrimitive(key, Aead.class));
      // A second WrapperEntry with variant 2 is accepted, while one with variant 3 is refused with
      // a message naming unnamed.FallbackPrimitive as the existing object.
      registry.registerPrimitiveWrapper(new WrapperEntry((byte) 2));
      registry.registerPrimitiveWrapper(new WrapperEntry((byte) 2));
      fails("existing object of type: unnamed.FallbackPrimitive", () -> registry.registerPrimitiveWrapper(new WrapperEntry((byte) 3)));
   }

   @Test
   public void xAesGcmSerialization() throws Exception {
      var key = XAesGcmCryptoKey.create(XAesGcmParams.create(10, OutputVariant.TINK), secret(5), 5);
      SerializedKey serialized = x(21).serializeKey(key);
      // Joining the type URL with the prefix enum checks both fields in one assertion.
      assertEquals(XAES + TINK, serialized.typeUrl + serialized.outputPrefix);
      XAesGcmCryptoKey back = (XAesGcmCryptoKey) x(22).parseKey(serialized);
      assertEquals(10, back.parameters.saltSize);
      assertEquals(key.keyBytes.value, back.keyBytes.value);
      XAesGcmParams params = (XAesGcmParams) x(20).parseParameters(x(19).serializeParameters(key.parameters));
      assertTrue(params.saltSize == 10 && params.variant == OutputVariant.TINK);
      // Hand-built key bytes must be refused with the version message, even though the URL and
      // prefix are valid.
      fails("Only version 0 keys are accepted", () -> x(22).parseKey(SerializedKey.create(XAES,
            ByteSequence.copyFrom(new byte[] {8, 1}, 0, 2), KeyMaterialType.SYMMETRIC, TINK, 5)));
      Aead aead = (Aead) x(18).getPrimitive(key);
      roundTrips(aead);
      byte[] sealed = aead.encrypt(new byte[3], null);
      // The length adds up as 5 TINK prefix bytes, 10 salt bytes, a 12-byte nonce, 3 plaintext
      // bytes and a 16-byte tag, giving 46.
      assertEquals(5 + 10 + 12 + 3 + 16, sealed.length);
      // A salt size of 13 is accepted by XAesGcmParams.create and only rejected when the primitive
      // is built.
      fails("invalid salt size", () -> x(18).getPrimitive(
            XAesGcmCryptoKey.create(XAesGcmParams.create(13, OutputVariant.NO_PREFIX), secret(5), null)));
   }

   @Test
   public void xChaChaSerialization() throws Exception {
      var chaCha = x(0);
      var key = XChaCha20Poly1305CryptoKey.create(OutputVariant.CRUNCHY, secret(9), 9);
      SerializedKey serialized = chaCha.serializeKey(key);
      // The CRUNCHY variant maps to the CRUNCHY output prefix type.
      assertEquals(CRUNCHY, serialized.outputPrefixType);
      assertEquals(key.keyBytes.value, ((XChaCha20Poly1305CryptoKey) chaCha.parseKey(serialized)).keyBytes.value);
      assertEquals(OutputVariant.CRUNCHY, ((AeadParameters) chaCha.parseParameters(chaCha.serializeParameters(key.parameters))).variant);
      KeyTemplateBuilder template = KeyTemplateProto.newBuilder().setTypeUrl(XAES).setOutputPrefixType(TINK);
      // A template whose URL is not ChaCha's is refused, and the error names that URL.
      fails("parseParameters: " + XAES,
            () -> chaCha.parseParameters(SerializedParameters.of((KeyTemplateProto) template.build())));
      // The same builder is reused with ChaCha's URL and a value that the parser must reject on
      // its version.
      template.setTypeUrl(CHACHA).setValue(ByteSequence.copyFrom(new byte[] {8, 1}, 0, 2));
      fails("Only version 0 parameters are accepted", () -> chaCha.parseParameters(SerializedParameters.of((KeyTemplateProto) template.build())));
      Aead aead = (Aead) chaCha.getPrimitive(key);
      roundTrips(aead);
      byte[] sealed = aead.encrypt(new byte[] {42}, null);
      // A FallbackAead built from the raw key bytes and the key's output prefix must open what the
      // main primitive sealed, so the two share one ciphertext layout.
      Aead fallback = new FallbackAead(((SecretBytes) key.keyBytes.value).toByteArray(), key.outputPrefix.toByteArray(), (byte) 4);
      assertArrayEquals(new byte[] {42}, fallback.decrypt(sealed, null));
   }

   @Test
   public void kmsTemplates() throws Exception {
      assertNotNull(KmsAeadKeyTemplates.keyTemplate);
      // Only TINK and RAW map between the two enums; CRUNCHY fails in both directions, and the
      // error names it by its numeric value.
      assertEquals(List.of(OutputPrefixVariant.TINK, OutputPrefixVariant.RAW), List.of(KmsAeadKeyTemplates.toVariant(TINK), KmsAeadKeyTemplates.toVariant(RAW)));
      assertEquals(List.of(TINK, RAW), List.of(KmsAeadKeyTemplates.toOutputPrefixType(OutputPrefixVariant.TINK), KmsAeadKeyTemplates.toOutputPrefixType(OutputPrefixVariant.RAW)));
      fails("Unable to parse OutputPrefixType: 4", () -> KmsAeadKeyTemplates.toVariant(CRUNCHY));
      fails("Unable to serialize variant: CRUNCHY", () -> KmsAeadKeyTemplates.toOutputPrefixType(OutputPrefixVariant.CRUNCHY));
   }

   @Test
   public void keyValueMessage() throws Exception {
      byte[] bytes = KeyValueMessage.newBuilder().setVersion(3).setKeyValue(new LiteralByteData(new byte[] {1, 2})).build().toByteArray();
      // The exact bytes pin the wire encoding of version 3 together with a two-byte key value.
      assertArrayEquals(new byte[] {8, 3, 18, 2, 1, 2}, bytes);
      KeyValueMessage back = KeyValueMessage.parseFrom(new LiteralByteData(bytes), ExtensionLookup.empty());
      assertEquals(3, back.getVersion());
      assertEquals(new LiteralByteData(new byte[] {1, 2}), back.getKeyValue());
      // parser() returns one shared instance.
      assertSame(KeyValueMessage.parser(), KeyValueMessage.parser());
      // Input that stops short of its declared content fails as truncated.
      fails("ended unexpectedly", () -> KeyValueMessage.parseFrom(new LiteralByteData(new byte[] {18, 5, 1}), ExtensionLookup.empty()));
   }

   @Test
   public void keyParameters() throws Exception {
      // A holder with a null value serves as a key-parameter builder whose size and variant start
      // unset.
      TaggedHolder builder = new TaggedHolder((Object) null, (byte) 30);
      fails("Key size is not set", builder::toKeyParams);
      // Size 24 is refused at set time, while 16 is accepted below.
      fails("Invalid key size 24", () -> builder.setKeySize(24));
      builder.setKeySize(16);
      fails("Variant is not set", builder::toKeyParams);
      // The variant is read from the extra field, and toKeyParams fails while it is null.
      builder.extra = StatusValue.ENABLED;
      assertEquals(new KeyParams(16, StatusValue.ENABLED), builder.toKeyParams());
      // One map per direction; a value missing from the relevant map raises an error that names
      // it.
      TaggedHolder converter = new TaggedHolder(Map.of(OutputVariant.TINK, "tink"), Map.of("tink", OutputVariant.TINK), (byte) 30);
      assertEquals("tink", converter.convertProtoEnum(OutputVariant.TINK));
      assertEquals(OutputVariant.TINK, converter.convertToEnum("tink"));
      fails("Unable to convert proto enum: NO_PREFIX", () -> converter.convertProtoEnum(OutputVariant.NO_PREFIX));
      fails("Unable to convert object enum: raw", () -> converter.convertToEnum("raw"));
   }

   @Test
   public void utf8Codec() throws Exception {
      Utf8Codec codec = new Utf8Codec((byte) 0);
      String text = "aé€\uD83D\uDE00";
      // The characters take 1, 2, 3 and 4 UTF-8 bytes in order, giving 10.
      assertEquals(10, codec.utf8Length(text));
      byte[] buffer = new byte[10];
      assertEquals(10, codec.encodeUtf8(text, buffer, 0, 10));
      assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), buffer);
      assertEquals(text, codec.decodeUtf8(buffer, 0, 10));
      // A three-byte sequence the decoder must reject as invalid UTF-8.
      fails("invalid UTF-8", () -> codec.decodeUtf8(new byte[] {(byte) 0xED, (byte) 0xA0, (byte) 0x80}, 0, 3));
      // Stopping at 9 bytes cuts the four-byte emoji, so decoding must fail.
      fails("invalid UTF-8", () -> codec.decodeUtf8(buffer, 0, 9));
      // The buffer is one byte short of the 10 needed.
      fails("Not enough space", () -> codec.encodeUtf8(text, new byte[9], 0, 9));
      // Both variants keep to writeSize past an offset.
      fails("Not enough space", () -> codec.encodeUtf8("abcdefg", new byte[20], 2, 5));
      fails("Not enough space", () -> new Utf8Codec((byte) 1).encodeUtf8("abcdefg", new byte[20], 2, 5));
      assertTrue(Utf8Codec.isPunctuation('!') && !Utf8Codec.isPunctuation('a'));
   }
}
