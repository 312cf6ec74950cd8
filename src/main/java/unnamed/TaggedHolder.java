/*
 * Acts as a tagged holder: each constructor fixes the byte kind for one role and fills the two
 * untyped slots, value and extra, with that role's state, and the methods cast those slots without
 * checking kind. One role is a keyset container (kind 25) that is parsed from an encrypted proto
 * or built from entries, read through getPrimaryEntry and getValidEntry, and serialized back by
 * toKeysetProto and writeKeysetToPrefs. Another is a text change list (kind 7), where trackChange
 * and updateChangeList build the new list in extra and then swap the two slots. Other roles cover
 * a database driver wrapper that uses a lock-file holder (kind 18), an acquire and release
 * counter, lazily cached system services, span application, key-count pruning and enum lookups.
 * Only toString and the constructors read kind, so a method called on a holder built for another
 * role fails on its casts or misreads the slots.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

/**
 * Each constructor writes a fixed kind for its role; the interface methods then read value and
 * extra using the layout that role's constructor set up.
 */
public class TaggedHolder implements SpanProcessor, MetadataSource, DatabaseDriver, EventDispatcher, ValueListener, InstantParseResult, KeyedSetPruner {
   /**
    * Role tag, fixed at construction; among the methods only toString branches on it (7 for a
    * change list, 25 for a keyset).
    */
   public final byte kind;
   /**
    * Primary slot, typed by role: for example the entry list for keysets, the current change
    * vector for change lists, the lock path for file locks, or the acquisition counter.
    */
   public Object value;
   /**
    * Secondary slot; several roles use it as a lazy cache (input method manager, clipboard
    * manager, file channel), where null means not yet created or released.
    */
   public Object extra;

   /**
    * Sets only the tag; both slots stay null and flag is not stored.
    */
   public TaggedHolder(byte tag, boolean flag) {
      this.kind = tag;
   }

   /**
    * The keyset state is wrapped in a mutable state flow so that getKeyset returns whatever value
    * the flow currently holds.
    */
   public TaggedHolder(StateOwner owner, KeysetState state) {
      this.kind = 24;
      this.value = owner;
      this.extra = Flows.mutableStateFlow(state);
   }

   /**
    * Default slot contents per tag: 15 gives a list plus five NaN fractions for appendValue, 19
    * gives a list and a map, 29 gives two state flows that start false, and any other tag gives
    * two toggle states set to true.
    */
   public TaggedHolder(byte tag) {
      this.kind = tag;
      switch (tag) {
         case 15:
            this.value = new ArrayList();
            // Five preallocated slots let appendValue store up to five fractions before the array
            // has to grow.
            float[] fractions = new float[5];
            // Every slot starts as NaN
            for (int i = 0; i < fractions.length; i++) {
               fractions[i] = Float.NaN;
            }
            this.extra = fractions;
            break;
         case 19:
            this.value = new ArrayList();
            this.extra = new HashMap();
            new HashMap();
            break;
         case 29:
            Boolean initial = false;
            this.value = Flows.mutableStateFlow(initial);
            this.extra = Flows.mutableStateFlow(initial);
            break;
         default:
            this.value = new ToggleState(true);
            this.extra = new ToggleState(true);
            break;
      }
   }

   /**
    * Builds a change list whose value holds the current changes and whose extra is the scratch
    * vector that trackChange fills; both start with capacity 16, and only other's current changes
    * are copied, not its scratch vector.
    */
   public TaggedHolder(TaggedHolder other) {
      this.kind = 7;
      this.value = new ObjectVector(0, new ChangeRange[16]);
      this.extra = new ObjectVector(0, new ChangeRange[16]);

      // Copy the other ChangeList's data
      if (other != null) {
         ObjectVector otherChanges = (ObjectVector) other.value;

         if (otherChanges != null) {
            Object[] items = otherChanges.content;
            int count = otherChanges.size;
            for (int i = 0; i < count; i++) {
               ChangeRange change = (ChangeRange) items[i];
               ObjectVector changes = (ObjectVector) this.value;
               // A fresh ChangeRange per entry, so later in-place shifts by trackChange on this
               // list leave other's ranges unchanged.
               changes.add(new ChangeRange(change.marked, change.start, change.end, change.originalStart, change.originalEnd));
            }
         }
      }
   }

   public TaggedHolder(Object first, byte tag) {
      this.kind = tag;
      this.value = first;
   }

   public TaggedHolder(Object first, Object second, byte tag) {
      this.kind = tag;
      this.value = first;
      this.extra = second;
   }

   /**
    * driver.getClass() throws NullPointerException right away for a null driver; config goes into
    * extra and the delegate driver into value, which is where openDatabase reads them.
    */
   public TaggedHolder(ConnectionManager config, DatabaseDriver driver) {
      this.kind = 4;
      driver.getClass();
      this.extra = config;
      this.value = driver;
   }

   /**
    * value holds the lock file path (for example app.db becomes app.db.lck); extra holds the
    * FileChannel while lockFile's lock is held and is null otherwise.
    */
   public TaggedHolder(String path) {
      this.kind = 18;
      this.value = path.concat(".lck");
   }

   /**
    * The store goes into extra and the transform into value; toFlow and suspendConvert both rely
    * on this layout, and a null transform fails right away.
    */
   public TaggedHolder(SettingsStore store, Transform transform) {
      this.kind = 3;
      transform.getClass();
      this.extra = store;
      this.value = transform;
   }

   /**
    * Copies the parallel key and fraction lists into primitive arrays of keys.size(); fractions
    * needs at least as many elements, and a null element fails when it is unboxed.
    */
   public TaggedHolder(ArrayList keys, ArrayList fractions) {
      this.kind = 21;
      int size = keys.size();
      this.value = new int[size];
      this.extra = new float[size];

      for (int i = 0; i < size; i++) {
         ((int[]) this.value)[i] = ((Integer) keys.get(i));
         ((float[]) this.extra)[i] = ((Float) fractions.get(i));
      }
   }

   /**
    * Two keys spread evenly over the fractions 0 and 1.
    */
   public TaggedHolder(int first, int second) {
      this.kind = 21;
      this.value = new int[]{first, second};
      this.extra = new float[]{0.0F, 1.0F};
   }

   /**
    * Three keys at the fractions 0, 0.5 and 1.
    */
   public TaggedHolder(int first, int second, int third) {
      this.kind = 21;
      this.value = new int[]{first, second, third};
      this.extra = new float[]{0.0F, 0.5F, 1.0F};
   }

   /**
    * Only the second and fourth component names are stored; the first and third arguments are not
    * read.
    */
   public TaggedHolder(ComponentName first, ComponentName second, ComponentName third, ComponentName fourth) {
      this.kind = 20;
      this.value = second;
      this.extra = fourth;
   }

   public TaggedHolder(List entries, KeysetAnnotations annotations) {
      this.kind = 25;
      this.value = entries;
      this.extra = annotations;
      try {
         // Duplicate ids and a missing primary are only rejected when validation on parsing is enabled
         if (ParseFlags.VALIDATE_KEYSETS.enabled.get()) {
            // Ids are collected in a set, so for ids 5, 7, 5 the second 5 fails before the primary
            // check runs; when the flag is off, any list is accepted as it is.
            HashSet ids = new HashSet();
            boolean hasPrimary = false;

            for (KeysetEntry entry : (List<KeysetEntry>) entries) {
               int id = entry.id;
               if (ids.contains(id)) {
                  throw new GeneralSecurityException(Helpers.formatIndexed(id, "KeyID ", " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing."));
               }

               ids.add(id);
               if (entry.primary) {
                  hasPrimary = true;
               }
            }

            if (!hasPrimary) {
               Checks.fail("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
               throw null;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow lets the checked GeneralSecurityException leave this constructor even
         // though it declares none.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Same layout as the two-argument keyset constructor but without the flag-driven validation;
    * the third argument is not read.
    */
   public TaggedHolder(ArrayList entries, KeysetAnnotations annotations, TaggedHolder unused) {
      this.kind = 25;
      this.value = entries;
      this.extra = annotations;
   }

   /**
    * extra collects pending entries, which clearEntries later hands back to the sink held in
    * value.
    */
   public TaggedHolder(EntrySink sink) {
      this.kind = 5;
      this.extra = new ArrayList();
      this.value = sink;
   }

   public TaggedHolder(ListenerHost host) {
      this.kind = 13;
      this.value = host;
      this.extra = new ArrayList();
   }

   /**
    * The payload parsed by wrap goes into value, which getMetadata returns without parsing again.
    */
   public TaggedHolder(SourceProto source, ParsedPayload payload) {
      this.kind = 0;
      this.extra = source;
      this.value = payload;
   }

   /**
    * The selector in value is shared by removeMatching and isSameKey; extra is a count map that
    * removeMatching clears and refills on each call.
    */
   public TaggedHolder(KeySelector selector) {
      this.kind = 26;
      this.value = selector;
      KeyCountMap empty = KeyCountMaps.EMPTY;
      this.extra = new KeyCountMap();
   }

   /**
    * value counts active acquisitions and extra marks the holder closed; tryAcquire and unblock2
    * change them while synchronized on this holder, and owner is not stored.
    */
   public TaggedHolder(BlockOwner owner) {
      this.kind = 8;
      this.value = new AtomicInteger(0);
      this.extra = new AtomicBoolean(false);
   }

   /**
    * Decides by ordinal position: the constants at positions 1, 2 and 3 count as usable, so
    * reordering the KeyStatus constants changes the result.
    */
   public static boolean isUsableStatus(KeyStatus status) {
      int ordinal = status.ordinal();
      return ordinal == 1 || ordinal == 2 || ordinal == 3;
   }

   /**
    * Reads the encrypted keyset message from the source stream, decrypts its payload with cipher
    * and associatedData, parses the plaintext and builds the holder through fromKeysetProto;
    * writeKeysetToPrefs produces the matching format.
    */
   public static final TaggedHolder parseKeyset(KeysetSource source, KeysetCipher cipher, byte[] associatedData) throws IOException, GeneralSecurityException {
      ByteArrayInputStream input = source.stream;

      EncryptedKeysetProto encrypted;
      try {
         encrypted = EncryptedKeysetProto.parseFrom(input, ProtoExtensions.empty());
      } finally {
         input.close();
      }

      // An empty ciphertext is rejected before any decryption is tried.
      if (encrypted.getEncryptedKeyset().size() == 0) {
         Checks.fail("empty keyset");
         return null;
      } else {
         KeysetProto keyset;
         try {
            keyset = KeysetProto.parseFrom(cipher.decrypt(encrypted.getEncryptedKeyset().toByteArray(), associatedData), ProtoExtensions.empty());
            // Decrypted data that parses to null or to a keyset with no keys is rejected the same
            // way as an empty ciphertext.
            if (keyset == null || keyset.getKeyCount() <= 0) {
               throw new GeneralSecurityException("empty keyset");
            }
         } catch (ProtoParseException e) {
            Checks.fail("invalid keyset, corrupted key material");
            return null;
         }

         return fromKeysetProto(keyset);
      }
   }

   /**
    * Uses the parser map the global registry holds at call time: a key whose object identifier has
    * a registered parser comes back as a typed key, and any other key is kept in serialized form
    * as a RawProtoKey.
    */
   public static BaseKey getPrimitive(KeyProto keyProto) throws GeneralSecurityException {
      SerializedKey serialized = parseKeyData(keyProto);
      SerializationRegistry registry = SerializationRegistry.global;
      ParserRegistry parsers = registry.registryRef.get();
      ParserIndex index = new ParserIndex(SerializedKey.class, serialized.objectIdentifier);
      // Keys without a registered parser stay in their serialized form
      if (!parsers.parsers.containsKey(index)) {
         return new RawProtoKey(serialized);
      }
      return registry.parseKey(serialized);
   }

   /**
    * RAW-prefix keys get no id requirement (null); every other prefix ties the key to its id, so
    * id 42 with a non-RAW prefix yields the requirement 42.
    */
   public static SerializedKey parseKeyData(KeyProto keyProto) throws GeneralSecurityException {
      int keyId = keyProto.getKeyId();
      Integer idRequirement;
      if (keyProto.getOutputPrefix() == OutputPrefixType.RAW) {
         idRequirement = null;
      } else {
         idRequirement = keyId;
      }

      return SerializedKey.create(keyProto.getKeyData().getTypeUrl(), keyProto.getKeyData().getValue(), keyProto.getKeyData().getKeyMaterialType(), keyProto.getOutputPrefix(), idRequirement);
   }

   /**
    * Parses the payload once when the holder is created, so that later metadata reads reuse the
    * result.
    */
   public static TaggedHolder wrap(SourceProto source) {
      ParsedPayload payload = PayloadParser.parse(source.getPayload());
      return new TaggedHolder(source, payload);
   }

   /**
    * Serializes the key through the global registry and rebuilds a KeyProto with the given status
    * and id. A key with an id requirement must match id, so a requirement of 7 with id 9 fails,
    * while a null requirement accepts any id.
    */
   public static KeyProto createKeyProto(BaseKey key, KeyStatus status, int id) throws GeneralSecurityException {
      SerializedKey serialized = (SerializedKey) SerializationRegistry.global.serializeKey(key);
      Integer idRequirement = key.getIdRequirement();
      if (idRequirement != null && idRequirement != id) {
         Checks.fail("Wrong ID set for key with ID requirement");
         return null;
      } else {
         ProtoBuilder keyBuilder = KeyProto.newBuilder();
         ProtoBuilder keyDataBuilder = KeyDataProto.newBuilder();
         String typeUrl = serialized.typeUrl;
         // Each setter is preceded by copyOnWrite so that the builder's instance can be changed
         // before it is mutated.
         keyDataBuilder.copyOnWrite();
         ((KeyDataProto) keyDataBuilder.instance).setTypeUrl(typeUrl);
         ByteSequence keyValue = serialized.value;
         keyDataBuilder.copyOnWrite();
         ((KeyDataProto) keyDataBuilder.instance).setValue(keyValue);
         KeyMaterialType materialType = serialized.materialType;
         keyDataBuilder.copyOnWrite();
         ((KeyDataProto) keyDataBuilder.instance).setKeyMaterialType(materialType);
         keyBuilder.copyOnWrite();
         ((KeyProto) keyBuilder.instance).setKeyData((KeyDataProto) keyDataBuilder.build());
         keyBuilder.copyOnWrite();
         ((KeyProto) keyBuilder.instance).setStatus(status);
         keyBuilder.copyOnWrite();
         ((KeyProto) keyBuilder.instance).setKeyId(id);
         OutputPrefixType outputPrefix = serialized.outputPrefix;
         keyBuilder.copyOnWrite();
         ((KeyProto) keyBuilder.instance).setOutputPrefix(outputPrefix);
         return (KeyProto) keyBuilder.build();
      }
   }

   /**
    * Turns each KeyProto into a KeysetEntry, in keyset order, and returns them as an unmodifiable
    * list with empty annotations. With the validation flag on, a parse error propagates and any
    * key with an unusable status fails the whole keyset; with it off, unparseable keys are kept as
    * RawProtoKey entries marked unparsed and statuses are not checked.
    */
   public static final TaggedHolder fromKeysetProto(KeysetProto keyset) throws GeneralSecurityException {
      if (keyset.getKeyCount() <= 0) {
         Checks.fail("empty keyset");
         return null;
      } else {
         ArrayList entries = new ArrayList(keyset.getKeyCount());
         Iterator<KeyProto> keys = ((Iterable<KeyProto>) keyset.getKeyList()).iterator();

         // The outer loop runs only once: the inner loop drains the iterator and then the method
         // returns.
         while (true) {
            while (keys.hasNext()) {
               KeyProto keyProto = keys.next();
               int keyId = keyProto.getKeyId();

               boolean valid;
               BaseKey key;
               try {
                  key = getPrimitive(keyProto);
                  valid = true;
               } catch (GeneralSecurityException e) {
                  if (ParseFlags.VALIDATE_KEYSETS.enabled.get()) {
                     throw e;
                  }

                  key = new RawProtoKey(parseKeyData(keyProto));
                  valid = false;
               }

               // The status check runs after the key has parsed successfully, so with the flag on
               // a parse error is reported before a bad status.
               if (ParseFlags.VALIDATE_KEYSETS.enabled.get() && !isUsableStatus(keyProto.getStatus())) {
                  Checks.fail("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
                  return null;
               }

               // The entry is marked primary when its id equals the keyset's primary key id, and
               // unparsed when getPrimitive failed.
               entries.add(new KeysetEntry(key, keyProto.getStatus(), keyId, keyId == keyset.getPrimaryKeyId(), !valid, KeysetEntry.DEFAULT_VALIDATOR));
            }

            // Callers cannot add or remove entries through the holder's list.
            List unmodifiable = Collections.unmodifiableList(entries);
            return new TaggedHolder(unmodifiable, KeysetAnnotations.EMPTY);
         }
      }
   }

   /**
    * Returns the first primary entry it finds, skipping null entries; if that entry is not ENABLED
    * it fails at once rather than looking further.
    */
   public KeysetEntry getPrimaryEntry() {
      List entries = (List) this.value;
      Iterator<KeysetEntry> iterator = entries.iterator();

      while (true) {
         while (iterator.hasNext()) {
            KeysetEntry entry = iterator.next();
            if (entry != null && entry.primary) {
               if (entry.status == StatusValue.ENABLED) {
                  return entry;
               }

               StateChecks.fail("Keyset has primary which isn't enabled");
               return null;
            }
         }

         // Reached when no entry is marked primary, which includes an empty list.
         StateChecks.fail("Keyset has no valid primary");
         return null;
      }
   }

   /**
    * value holds a Matcher that has a current match; end is exclusive, so a match from 3 to 6
    * yields 3 until 6, which covers 3, 4 and 5.
    */
   public kotlin.ranges.IntRange getMatchRange() {
      Matcher matcher = (Matcher) this.value;
      return kotlin.ranges.RangesKt.until(matcher.start(), matcher.end());
   }

   /**
    * Wraps the data store's data flow together with transform in a MappedFlow and adapts the
    * result into a DataFlow.
    */
   public DataFlow toFlow() {
      DataFlow datastoreFlow = ((SettingsStore) this.extra).dataStore.getData();
      Transform transform = (Transform) this.value;

      return FlowOps.adapt(new MappedFlow(datastoreFlow, transform, (byte) 0));
   }

   /**
    * Creates any missing parent directories, opens the lock file and takes an exclusive lock on
    * its channel, blocking until the lock is held. While extra already holds a channel, the call
    * does nothing.
    */
   public void lockFile() throws IOException {
      String path = (String) this.value;
      if ((FileChannel) this.extra == null) {
         try {
            File lockFile = new File(path);
            File parentFile = lockFile.getParentFile();
            if (parentFile != null) {
               parentFile.mkdirs();
            }

            this.extra = (new FileOutputStream(lockFile)).getChannel();
            if ((FileChannel) this.extra != null) {
               ((FileChannel) this.extra).lock();
            }
         } catch (Throwable e) {
            // On any failure the channel is closed and extra cleared, so a later call starts again
            // from scratch; the cause is rethrown wrapped together with the path.
            if ((FileChannel) this.extra != null) {
               ((FileChannel) this.extra).close();
            }

            this.extra = null;
            throw new IllegalStateException(Strings.join("Unable to lock file: '", path, "'."), e);
         }
      }
   }

   /**
    * Virtual autofill ids come from the content capture session, which needs API 29; on older
    * versions null is returned. The id is derived from the view's own autofill id plus virtualId.
    */
   public AutofillId createAutofillId(long virtualId) {
      if (Build.VERSION.SDK_INT >= 29) {
         ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.value;
         View view = (View) this.extra;
         return AutofillCompat.newAutofillId(contentCaptureSession, view.getAutofillId(), virtualId);
      } else {
         return null;
      }
   }

   /**
    * Status 0 counts as success and posts the typeface to the callback on executor; any other
    * status posts that status code as a failure.
    */
   public void notifyTypefaceRetrieved(FontResult fontResult) {
      MainExecutor executor = (MainExecutor) this.extra;
      android.provider.FontsContract.FontRequestCallback callback = (android.provider.FontsContract.FontRequestCallback) this.value;

      int status = fontResult.status;

      if (status == 0) {
         Typeface typeface = fontResult.typeface;
         executor.execute(new TypefaceSuccessTask(callback, typeface, (byte) 0));
      } else {
         executor.execute(new TypefaceFailureTask(callback, status));
      }
   }

   /**
    * Looks up the input method service on the view's context once and caches it in extra;
    * getClass() throws NullPointerException if the service lookup returns null.
    */
   public InputMethodManager getInputMethodManager() {
      Object manager = this.extra;
      if (manager == null) {
         manager = ((View) this.value).getContext().getSystemService("input_method");
         manager.getClass();
         manager = (InputMethodManager) manager;
         this.extra = manager;
      }

      return (InputMethodManager) manager;
   }

   /**
    * Only 16 or 32 bytes are accepted, so 24 throws; the size is stored boxed in value, where
    * toKeyParams reads it.
    */
   public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
      if (keySize != 16 && keySize != 32) {
         throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySize));
      } else {
         this.value = Integer.valueOf(keySize);
      }
   }

   public void reset() {
   }

   /**
    * Looks key up in the map held in extra; a missing or null mapping goes to the failure helper,
    * which receives the key for its message.
    */
   public Enum convertToEnum(Object key) throws GeneralSecurityException {
      Enum converted = (Enum) ((Map) this.extra).get(key);
      if (converted != null) {
         return converted;
      } else {
         KeyTemplateHelper.failConversion(key, "Unable to convert object enum: ");
         return null;
      }
   }

   /**
    * Decrements the acquisition count; a result below zero means more releases than acquisitions,
    * so one tryAcquire followed by two unblock2 calls reaches -1 and throws, and the count stays
    * at -1.
    */
   public void unblock2() {
      synchronized (this) {
         ((AtomicInteger) this.value).decrementAndGet();
         if (((AtomicInteger) this.value).get() < 0) {
            throw new IllegalStateException("Unbalanced call to unblock() detected.");
         }
      }
   }

   /**
    * Passes transform to the data store's updateData wrapped as a two-argument suspend function
    * reference, and returns whatever updateData returns for the continuation.
    */
   public Object suspendConvert(Transform transform, kotlin.coroutines.Continuation continuation) {
      return ((SettingsStore) this.extra).dataStore.updateData(
            new SuspendFunctionRef(2, transform, SettingsConversions.class, "suspendConversion0",
                  "suspendConversion0(Lkotlin/jvm/functions/Function1;Lcom/example/tuisku/domain/repo/Settings;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                  0, (byte) 0),
            continuation);
   }

   /**
    * Serializes the keyset, encrypts it with associatedData, wraps the ciphertext together with a
    * KeysetInfo summary built from the unencrypted keyset, text-encodes the message and commits it
    * under the key held in target.second. A false commit result becomes an IOException.
    */
   public void writeKeysetToPrefs(ObjectPair target, KeysetCipher cipher, byte[] associatedData) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
      KeysetProto keyset = toKeysetProto();
      byte[] encrypted = cipher.encrypt(keyset.toByteArray(), associatedData);
      ProtoBuilder builder = EncryptedKeysetProto.newBuilder();
      ArrayByteSequence encryptedBytes = ByteSequence.copyFrom(encrypted, 0, encrypted.length);
      builder.copyOnWrite();
      ((EncryptedKeysetProto) builder.instance).setEncryptedKeyset(encryptedBytes);
      KeysetInfoProto info = KeysetInfos.infoOf(keyset);
      builder.copyOnWrite();
      ((EncryptedKeysetProto) builder.instance).setKeysetInfo(info);
      MessageBase message = (EncryptedKeysetProto) builder.build();
      String encoded = TextEncoding.encode(message.toByteArray());
      SharedPreferences.Editor editor = (SharedPreferences.Editor) target.first;
      if (!editor.putString((String) target.second, encoded).commit()) {
         throw new IOException("Failed to write to SharedPreferences");
      }
   }

   /**
    * Returns the span wrapper that applySpan creates, or null if no span has been applied yet.
    */
   @Override
   public Object getText() {
      return (SpanWrapper) this.value;
   }

   @Override
   public ParsedPayload getMetadata() {
      return (ParsedPayload) this.value;
   }

   /**
    * A missing dispatcher or a null result counts as IGNORED; such events are appended to the
    * pending queue and reported as SCHEDULED, so callers never receive IGNORED from this method.
    */
   @Override
   public DispatchResult tryDispatch(EventKey key, Object value) {
      Dispatcher dispatcher = (Dispatcher) this.value;
      DispatchResult ignored = DispatchResult.IGNORED;
      DispatchResult result;
      if (dispatcher == null || (result = dispatcher.dispatch(key, value)) == null) {
         result = ignored;
      }

      // Ignored events are queued for later
      if (result == ignored) {
         PendingQueue queue = (PendingQueue) this.extra;
         queue.pending = Lists.plus(queue.pending, new PendingEvent(key, value));
         return DispatchResult.SCHEDULED;
      }

      return result;
   }

   /**
    * Opens the database through the wrapped driver while holding the InitLock's thread lock and,
    * when one is present, its file lock. It then either runs the full configuration or only
    * applies the settings needed on each open. Any failure is rethrown wrapped with the path.
    */
   @Override
   public SqlConnection openDatabase(String path) {
      try {
         ConnectionManager config = (ConnectionManager) this.extra;

         // Resolve database file path
         if (!path.equals(":memory:")) {
            path = config.configuration.context.getDatabasePath(path).getAbsolutePath();
         }

         // The flag passed to InitLock is true only when configuration has not run yet, no
         // initialization is in progress, and the database lives in a file.
         boolean shouldWriteAheadLog = !config.configured &&
                                       !config.initializing &&
                                       !path.equals(":memory:");
         // Create initialization lock
         InitLock initLock = new InitLock(path, shouldWriteAheadLog);
         ReentrantLock lock = initLock.threadLock;
         // The thread lock is taken before the file lock; it is released by the outer finally, or
         // right below if locking the file throws.
         lock.lock();
         TaggedHolder fileLock = initLock.fileLock;

         // Exclusive file lock during initialization
         try {
            if (fileLock != null) {
               fileLock.lockFile();
            }
         } catch (Throwable e) {
            lock.unlock();
            throw e;
         }

         try {
            SqlConnection db;
            try {
               // Prevent recursive initialization
               if (config.initializing) {
                  throw new IllegalStateException("Recursive database initialization detected. " + "Did you try to use the database instance during initialization? " + "Maybe in one of the callbacks?");
               }

               // Open database
               db = ((DatabaseDriver) this.value).openDatabase(path);

               if (!config.configured) {
                  try {
                     config.initializing = true;
                     config.configureDatabase(db);
                  } finally {
                     config.initializing = false;
                  }
               } else {
                  // Configure synchronous setting for the journal mode
                  if (config.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                     // Write-ahead logging is paired with synchronous NORMAL; every other journal
                     // mode uses FULL.
                     SqlUtils.execSql(db, "PRAGMA synchronous = NORMAL");
                  } else {
                     SqlUtils.execSql(db, "PRAGMA synchronous = FULL");
                  }

                  ConnectionManager.applyPragmas(db);
                  config.openDelegate.onOpen(db);
               }
            } catch (Throwable e) {
               // Release the file lock before rethrowing
               if (fileLock != null) {
                  FileChannel channel = (FileChannel) fileLock.extra;
                  if (channel != null) {
                     try {
                        channel.close();
                     } finally {
                        fileLock.extra = null;
                     }
                  }
               }
               throw e;
            }

            // On success the file lock is also released before returning, so only the thread lock
            // is still held until the finally.
            if (fileLock != null) {
               FileChannel channel = (FileChannel) fileLock.extra;
               if (channel != null) {
                  try {
                     channel.close();
                  } finally {
                     fileLock.extra = null;
                  }
               }
            }
            return db;
         } catch (Throwable e) {
            // Every failure, including the recursion check and lock errors, is wrapped with the
            // path.
            throw new IllegalStateException("Unable to open database '" + path + "'. Was a proper path / name used in Room's database builder?", e);
         } finally {
            // Ensure lock release
            lock.unlock();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void removeMatching(LinkedSetView view) {
      KeyCountMap counts = (KeyCountMap) this.extra;
      counts.clear();
      LinkedScatterSet set = (LinkedScatterSet) view.backing;
      Object[] elements = set.elements;
      long[] links = set.links;

      int next;
      // Walk the set in insertion order; elements whose key was already seen 7 times are removed
      for (int index = set.head; index != Integer.MAX_VALUE; index = next) {
         // The next index sits in bits 31 to 61 of the link word, and Integer.MAX_VALUE ends the
         // chain; next is read before view.remove runs on the current element.
         next = (int) (links[index] >> 31 & 0x7fffffffL);
         Object element = elements[index];
         Object key = ((KeySelector) this.value).keyOf(element);
         int slot = counts.findIndex(key);
         int count;
         if (slot >= 0) {
            count = counts.values[slot];
         } else {
            count = 0;
         }

         if (count == 7) {
            view.remove(element);
         } else {
            count++;
            // put takes the new count first and the key second.
            counts.put(count, key);
         }
      }
   }

   @Override
   public void onEnd() {
   }

   @Override
   public void onAppend(Object item) {
   }

   /**
    * Spans whose flags include the value 4 are skipped but still report true. The wrapper is
    * created on the first span, reusing text when it is already Spannable and copying it
    * otherwise; 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
    */
   @Override
   public boolean applySpan(CharSequence text, int start, int end, GlyphInfo span) {
      if ((span.flags & 4) > 0) {
         return true;
      } else {
         if ((SpanWrapper) this.value == null) {
            this.value = new SpanWrapper(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
         }

         ((SpanFactory) this.extra).getClass();
         GlyphSpan glyphSpan = new GlyphSpan(span);
         ((SpanWrapper) this.value).setSpan(glyphSpan, start, end, 33);
         return true;
      }
   }

   /**
    * Two items match when the selector maps them to keys that KtUtils.areEqual considers equal.
    */
   @Override
   public boolean isSameKey(Object first, Object second) {
      KeySelector selector = (KeySelector) this.value;
      boolean areKeysEqual = KtUtils.areEqual(selector.keyOf(first), selector.keyOf(second));
      return areKeysEqual;
   }

   /**
    * Scans the list in the pair's first slot in order and returns the enabled flag of the first
    * entry whose id matches; an id that is not found counts as disabled.
    */
   public boolean isKeyEnabled(long primaryId) {
      ArrayList keyEntries = (ArrayList) ((ObjectPair) this.extra).first;
      int size = keyEntries.size();
      for (int i = 0; i < size; i++) {
         PointerEntry keyEntry = (PointerEntry) keyEntries.get(i);
         if (BaseKey.idsEqual(keyEntry.id, primaryId)) {
            return keyEntry.enabled;
         }
      }

      return false;
   }

   /**
    * Returns a per-key, per-index float stored in a ValueSlots entry, creating the entry on first
    * use. When the stored value does not pass the tag check, a new tagged NaN is taken from the
    * allocator's counter, a write with 150, the index, the label count and the tag is emitted, and
    * the value is stored for indices 0 to 7. Other indices read 0, so they allocate and emit again
    * on every call and store nothing.
    */
   public float getOrComputeValue(int key, int index) {
      ValueAllocator allocator = (ValueAllocator) this.extra;
      HashMap cache = (HashMap) this.value;

      // Get or create the cache entry for this key
      if (!cache.containsKey(key)) {
         cache.put(key, new ValueSlots());
      }
      ValueSlots entry = (ValueSlots) cache.get(key);

      float value;
      switch (index) {
         case 0:
            value = entry.value0;
            break;
         case 1:
            value = entry.value1;
            break;
         case 2:
            value = entry.value2;
            break;
         case 3:
            value = entry.value3;
            break;
         case 4:
            value = entry.value4;
            break;
         case 5:
            value = entry.value5;
            break;
         case 6:
            value = entry.value6;
            break;
         case 7:
            value = entry.value7;
            break;
         default:
            entry.getClass();
            value = 0.0f;
            break;
      }

      // The cached value is kept only if it is NaN with a nonzero tag outside 10..40
      boolean cached = false;
      if (Float.isNaN(value)) {
         int tag = FloatTags.tagOf(value);
         if (tag != 0 && (tag > 40 || tag < 10)) {
            cached = true;
         }
      }

      if (!cached) {
         // The counter is post-incremented, so each allocation uses a different counter value.
         float taggedValue = FloatTags.tagged(allocator.counter.next++);

         MethodEmitter emitter = allocator.emitter;
         int tag = FloatTags.tagOf(taggedValue);
         Helpers.writeOp(emitter.writer, 150, index, emitter.labelCount, tag);

         // Store the value in the entry and return it
         switch (index) {
            case 0:
               entry.value0 = taggedValue;
               return taggedValue;
            case 1:
               entry.value1 = taggedValue;
               return taggedValue;
            case 2:
               entry.value2 = taggedValue;
               return taggedValue;
            case 3:
               entry.value3 = taggedValue;
               return taggedValue;
            case 4:
               entry.value4 = taggedValue;
               return taggedValue;
            case 5:
               entry.value5 = taggedValue;
               return taggedValue;
            case 6:
               entry.value6 = taggedValue;
               return taggedValue;
            case 7:
               entry.value7 = taggedValue;
               return taggedValue;
            default:
               return taggedValue;
         }
      }

      return value;
   }

   /**
    * Records that [preStart, preEnd) of the current text was replaced by postLength chars. Changes
    * before it stay, changes it overlaps merge into one, later ones shift by the length delta. The
    * list is built in extra through updateChangeList, then becomes value.
    */
   public void trackChange(int preStart, int preEnd, int postLength, boolean marked) {
      // Replacing an empty range with nothing changes nothing, so no change is recorded.
      if (preStart == preEnd && postLength == 0) {
         return;
      }
      int preMin = Math.min(preStart, preEnd);
      int preMax = Math.max(preStart, preEnd);
      // Net length change of the edit: replacing [2,5) with 1 character gives 1 - 3 = -2.
      int delta = postLength - (preMax - preMin);
      ObjectVector changes = (ObjectVector) this.value;
      ObjectVector built = (ObjectVector) this.extra;
      ChangeRange merged = null;
      boolean recorded = false;
      for (int i = 0; i < changes.size; i++) {
         ChangeRange change = (ChangeRange) changes.content[i];
         // The first change that starts after the edited range triggers recording the edit, so
         // built stays sorted by position.
         if (!recorded && change.start > preMax) {
            updateChangeList(merged, preMin, preMax, delta, marked);
            recorded = true;
         }
         if (recorded) {
            // Changes after the edit are shifted in place by delta and reused rather than copied.
            change.start += delta;
            change.end += delta;
            built.add(change);
         } else if (change.end < preMin) {
            built.add(change);
         } else if (merged == null) {
            merged = change;
         } else {
            merged.end = change.end;
            merged.originalEnd = change.originalEnd;
            merged.marked = merged.marked || change.marked;
         }
      }
      if (!recorded) {
         updateChangeList(merged, preMin, preMax, delta, marked);
      }
      // The slots are swapped so built becomes the current list, and the old vector is cleared
      // afterwards for reuse as scratch by the next call.
      this.value = built;
      this.extra = changes;
      changes.clear();
   }

   /**
    * Appends the record for one edit to the vector in extra, either as a new ChangeRange or by
    * widening the merged one. Position mapping uses last_offset, the net length change of the last
    * change already in extra (end minus originalEnd), which turns current positions back into
    * original positions.
    */
   public void updateChangeList(ChangeRange change, int start_replacement, int old_length, int delta, boolean enabled) {
      ChangeRange new_change = change;

      ObjectVector changes = (ObjectVector) this.extra;
      int last_offset = 0;

      if (changes.size != 0) {
         if (changes.size == 0) {
            VectorChecks.fail("MutableVector is empty.");
            return;
         }
         ChangeRange last_change = (ChangeRange) changes.content[changes.size - 1];
         last_offset = last_change.end - last_change.originalEnd;
      }

      if (change == null) {
         int offset = start_replacement - last_offset;
         // With no earlier changes, trackChange(2, 5, 1, false) arrives here with offset 2 and
         // creates start 2, end 3, originalStart 2, originalEnd 5, which prints as (2,5)->(2,3).
         new_change = new ChangeRange(enabled, start_replacement, old_length + delta, offset, old_length - start_replacement + offset);
      } else {
         new_change.marked = new_change.marked || enabled;

         // When the edit begins before the merged change, the start moves back to the edit start
         // and the original start moves with it.
         if (new_change.start > start_replacement) {
            new_change.start = start_replacement;
            new_change.originalStart = start_replacement;
         }

         int end_deleted = new_change.end;
         // When the edit reaches past the merged change, the end and original end move out
         // together, so the change's own offset between them stays the same before delta is added.
         if (old_length > end_deleted) {
            int offset = end_deleted - new_change.originalEnd;
            new_change.end = old_length;
            new_change.originalEnd = old_length - offset;
         }

         // Apply insertion/deletion delta
         new_change.end += delta;
      }

      changes.add(new_change);
   }

   /**
    * Adds item and stores fraction at the same index in the parallel array, growing the array to
    * size plus 2 when it is full; with five slots, the sixth item grows it to 8.
    */
   public void appendValue(float fraction, Object item) {
      ArrayList list = (ArrayList) this.value;
      list.add(item);

      // Grow values array if needed
      float[] values = (float[]) this.extra;
      if (values.length < list.size()) {
         values = Arrays.copyOf(values, list.size() + 2);
         this.extra = values;
      }

      values[list.size() - 1] = fraction;
   }

   /**
    * Refuses once closed is true; otherwise counts one more holder. It synchronizes on this
    * holder, as unblock2 does.
    */
   public boolean tryAcquire() {
      synchronized (this) {
         AtomicBoolean closed = (AtomicBoolean) this.extra;
         if (!closed.get()) {
            ((AtomicInteger) this.value).incrementAndGet();
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Both the key size and the variant must be set, and the size is checked first.
    */
   public KeyParams toKeyParams() {
      Integer keySize = (Integer) this.value;
      if (keySize != null) {
         StatusValue variant = (StatusValue) this.extra;
         if (variant != null) {
            return new KeyParams(keySize, variant);
         } else {
            Checks.fail("Variant is not set");
            return null;
         }
      } else {
         Checks.fail("Key size is not set");
         return null;
      }
   }

   public void flush() {
      ((ObjectVector) this.value).clear();
   }

   /**
    * Hands each pending entry to the sink in list order and then empties the list; the size is
    * read once before the loop.
    */
   public void clearEntries() {
      ArrayList entries = (ArrayList) this.extra;
      int size = entries.size();
      int i = 0;
      while (i < size) {
         PendingEntry entry = (PendingEntry) entries.get(i);
         i++;
         ((EntrySink) this.value).release(entry);
      }
      entries.clear();
   }

   /**
    * Always throws: value holds the error description and extra the text being parsed, which is
    * shortened to 64 characters in the message.
    */
   @Override
   public java.time.Instant toInstant() {
      throw new InstantParseException(((String) this.value) + " when parsing an Instant from \"" + KtUtils.truncate((String) this.extra, 64) + '\"');
   }

   /**
    * A change list prints each change as (originalStart,originalEnd)->(start,end); a keyset prints
    * its KeysetInfo, which serializes every key through toKeysetProto first.
    */
   @Override
   public String toString() {
      switch (this.kind) {
         case 7: {
            StringBuilder sb = new StringBuilder();
            sb.append("ChangeList(changes=[");

            ObjectVector mv = (ObjectVector) this.value;

            Object[] content = mv.content;
            int size = mv.size;

            for (int i = 0; i < size; i++) {
               ChangeRange change = (ChangeRange) content[i];

               int originalStart = change.originalStart;
               int originalEnd = change.originalEnd;
               int updatedStart = change.start;
               int updatedEnd = change.end;

               String edit = Strings.builderOf("(", originalStart, ",", originalEnd, ")->(")
                     .append(updatedStart)
                     .append(",")
                     .append(updatedEnd)
                     .append(")")
                     .toString();
               sb.append(edit);

               // Add separator between elements
               if (i < ((ObjectVector) this.value).size - 1) {
                  sb.append(", ");
               }
            }

            sb.append("])");
            return sb.toString();
         }
         case 25:
            return KeysetInfos.infoOf(this.toKeysetProto()).toString();
         default:
            return super.toString();
      }
   }

   /**
    * Looks the enum up in the map held in value, the opposite slot from convertToEnum's map in
    * extra; a missing mapping goes to the failure helper.
    */
   public Object convertProtoEnum(Enum value) throws GeneralSecurityException {
      Map protoToEnumMap = ((Map) this.value);
      Object result = protoToEnumMap.get(value);

      if (result != null) {
         return result;
      }

      String unableToConvertMessage = "Unable to convert proto enum: ";
      KeyTemplateHelper.failConversion(value, unableToConvertMessage);

      return null;
   }

   /**
    * Checks in order that the index is in range, the status is usable and the entry parsed, each
    * with its own message; index 3 in a 3-entry keyset reports an invalid index together with size
    * 3.
    */
   public KeysetEntry getValidEntry(int i) {
      List entries = (List) this.value;
      if (i >= 0 && i < entries.size()) {
         KeysetEntry entry = (KeysetEntry) entries.get(i);
         if (isUsableStatus(entry.protoStatus)) {
            if (!entry.unparsed) {
               return (KeysetEntry) entries.get(i);
            }
            StateChecks.fail(Helpers.formatIndexed(i, "Keyset-Entry at position ", " didn't parse correctly"));
            return null;
         }
         StateChecks.fail(Helpers.formatIndexed(i, "Keyset-Entry at position ", " has wrong status"));
         return null;
      }

      StringBuilder sb = Strings.builderWithIndex(i, "Invalid index ", " for keyset of size ");
      KeyTemplateHelper.failWithSize(entries.size(), sb);
      return null;
   }

   /**
    * Looks up the clipboard service on the context once and caches it in extra, in the same way as
    * getInputMethodManager.
    */
   public ClipboardManager getClipboardManager() {
      Object manager = this.extra;
      if (manager == null) {
         manager = ((Context) this.value).getSystemService("clipboard");
         manager.getClass();
         manager = (ClipboardManager) manager;
         this.extra = manager;
      }

      return (ClipboardManager) manager;
   }

   /**
    * Returns the shared empty list when the list is empty; otherwise it copies the list while
    * synchronized on it, so callers can iterate the copy without holding the lock.
    */
   public List copyEntries() {
      List copy;
      if (((ArrayList) this.value).isEmpty()) {
         copy = Collections.EMPTY_LIST;
      } else {
         synchronized ((ArrayList) this.value) {
            copy = new ArrayList((ArrayList) this.value);
         }
      }

      return copy;
   }

   /**
    * Runs each entry's validator, converts the entry with createKeyProto and records the primary
    * id; if several entries are primary, the last one's id wins. Security errors are rethrown
    * unchecked inside WrappedSecurityException.
    */
   public KeysetProto toKeysetProto() {
      try {
         ProtoBuilder builder = KeysetProto.newBuilder();
         Iterator iterator = ((List) this.value).iterator();

         while (iterator.hasNext()) {
            KeysetEntry entry = (KeysetEntry) iterator.next();
            entry.validator.check(entry);
            BaseKey key = entry.key;
            int id = entry.id;
            KeyProto keyProto = createKeyProto(key, entry.protoStatus, id);
            builder.copyOnWrite();
            ((KeysetProto) builder.instance).addKey(keyProto);
            if (entry.primary) {
               builder.copyOnWrite();
               ((KeysetProto) builder.instance).setPrimaryKeyId(id);
            }
         }

         KeysetProto keyset = (KeysetProto) builder.build();
         return keyset;
      } catch (GeneralSecurityException e) {
         throw new WrappedSecurityException(e);
      }
   }

   /**
    * Current value of the state flow that the kind 24 constructor created.
    */
   public KeysetState getKeyset() {
      return (KeysetState) ((kotlinx.coroutines.flow.StateFlow) this.extra).getValue();
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable propagates unchanged even
      // though it is checked.
      throw (T) thrown;
   }
}
