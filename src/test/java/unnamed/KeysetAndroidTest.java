/*
 * Runs under Robolectric so that SharedPreferences and View behave as on Android. One test writes
 * an encrypted keyset to preferences and reads it back through the keyset parser with matching and
 * mismatched associated data, and with absent and key-less entries. The other test checks which
 * parent the view-tree lookup returns.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.omaawr.tuisku.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeysetAndroidTest {
   private final Context context = RuntimeEnvironment.getApplication();

   @Test
   public void storedKeyset() throws Exception {
      var prefs = context.getSharedPreferences("keysets", 0);
      var cipher = new KeysetCipher(new byte[32]);
      byte[] ad = {7};
      TaggedHolder keyset = TaggedHolder.fromKeysetProto(KeysetTest.keyset(7, KeysetTest.key(KeysetTest.CHACHA, 32, KeyStatus.ENABLED, 7, OutputPrefixType.TINK)));
      keyset.writeKeysetToPrefs(new ObjectPair(prefs.edit(), "main"), cipher, ad);
      EncryptedKeysetProto stored = EncryptedKeysetProto.parseFrom(new KeysetSource(prefs, "main").stream, ExtensionLookup.empty());
      // The stored message's text form must end with a keyset_info field that equals the holder's
      // own string form.
      assertTrue(stored.toString().endsWith("keyset_info { " + keyset + " }"));
      assertEquals(7, TaggedHolder.parseKeyset(new KeysetSource(prefs, "main"), cipher, ad).getPrimaryEntry().id);
      // The associated data differs from the {7} used when writing, so parsing must throw; any
      // exception message is accepted.
      KeysetTest.fails("", () -> TaggedHolder.parseKeyset(new KeysetSource(prefs, "main"), cipher, new byte[] {8}));
      // A preference name that was never written is reported with the same message as a keyset
      // that has no keys.
      KeysetTest.fails("empty keyset", () -> TaggedHolder.parseKeyset(new KeysetSource(prefs, "absent"), cipher, ad));
      // Encrypting zero bytes gives a ciphertext that decrypts without error, so the empty-keyset
      // check is reached after decryption succeeds.
      byte[] noKeys = cipher.encrypt(new byte[0], ad);
      ProtoBuilder builder = EncryptedKeysetProto.newBuilder();
      ((EncryptedKeysetProto) builder.instance).setEncryptedKeyset(ByteSequence.copyFrom(noKeys, 0, noKeys.length));
      // The proto bytes go through TextEncoding.encode into a string entry named "none", and
      // KeysetSource reads that entry below.
      prefs.edit().putString("none", TextEncoding.encode(builder.build().toByteArray())).commit();
      KeysetTest.fails("empty keyset", () -> TaggedHolder.parseKeyset(new KeysetSource(prefs, "none"), cipher, ad));
   }

   @Test
   public void viewTreeParent() {
      View view = new View(context);
      // A detached view with no tag has no parent.
      assertNull(Utf8Codec.getViewTreeParent(view));
      FrameLayout disjoint = new FrameLayout(context);
      view.setTag(R.id.view_tree_disjoint_parent, disjoint);
      // With no real parent, the view_tree_disjoint_parent tag is returned.
      assertSame(disjoint, Utf8Codec.getViewTreeParent(view));
      FrameLayout parent = new FrameLayout(context);
      parent.addView(view);
      // Once the view is attached, its real parent is returned instead of the tag.
      assertSame(parent, Utf8Codec.getViewTreeParent(view));
   }
}
