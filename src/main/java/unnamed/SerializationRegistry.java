/*
 * Keeps key parsers by type URL and serializers by key class in one ParserRegistry value. Writers
 * replace that value whole under the object lock, so readers get a consistent pair from the atomic
 * reference without locking. The global instance starts with two key types registered. parseKey
 * and serializeKey throw GeneralSecurityException when nothing matches.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** Copy-on-write key serializers and parsers. */
public final class SerializationRegistry {
   public static final SerializationRegistry global = new SerializationRegistry();
   public final AtomicReference<ParserRegistry> registryRef = new AtomicReference<>(new ParserRegistry(new HashMap<>(), new HashMap<>()));

   private SerializationRegistry() {
      register(XAesGcmCryptoKey.class, new XProtoSerialization((byte) 21),
            "type.googleapis.com/google.crypto.tink.XAesGcmKey", new XProtoSerialization((byte) 22));
      // One instance serves as both serializer and parser for this key type.
      XProtoSerialization chaCha = new XProtoSerialization((byte) 0);
      register(XChaCha20Poly1305CryptoKey.class, chaCha, "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", chaCha);
   }

   public synchronized void register(Class keyClass, KeySerializing serializer, String typeUrl, KeyParsing parser) {
      // Each register copies both maps, adds its entries and swaps in a new value. synchronized
      // keeps two concurrent registers from losing one update, and registering a class again
      // replaces its entries.
      ParserRegistry old = registryRef.get();
      HashMap<ParserIndex, KeyParsing> parsers = new HashMap<>(old.parsers);
      parsers.put(new ParserIndex(SerializedKey.class, KeyTypeRegistry.toBytes(typeUrl)), parser);
      HashMap<Class, KeySerializing> serializers = new HashMap<>(old.serializers);
      serializers.put(keyClass, serializer);
      registryRef.set(new ParserRegistry(parsers, serializers));
   }

   public BaseKey parseKey(SerializedKey key) throws GeneralSecurityException {
      // The index uses the type URL's bytes that SerializedKey computed, matching the bytes
      // register stored.
      KeyParsing parser = registryRef.get().parsers.get(new ParserIndex(SerializedKey.class, key.objectIdentifier));
      if (parser == null) {
         throw new GeneralSecurityException("No Key Parser for requested key type " + key.typeUrl + " available");
      }
      return parser.parseKey(key);
   }

   public Object serializeKey(BaseKey key) throws GeneralSecurityException {
      // A raw key goes back out in its stored form, with no serializer lookup.
      if (key instanceof RawProtoKey) { return ((RawProtoKey) key).serialized; }
      KeySerializing serializer = registryRef.get().serializers.get(key.getClass());
      if (serializer == null) {
         throw new GeneralSecurityException("No Key serializer for " + key.getClass().getName() + " available");
      }
      return serializer.serializeKey((CryptoKey) key);
   }
}
