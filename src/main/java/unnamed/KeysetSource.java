package unnamed;

import android.content.SharedPreferences;

import com.google.crypto.tink.subtle.Hex;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;

/** An encrypted keyset stored in SharedPreferences as hex under its name. */
public final class KeysetSource {
   public final ByteArrayInputStream stream;

   public KeysetSource(SharedPreferences prefs, String name) throws FileNotFoundException {
      String text = prefs.getString(name, null);
      if (text == null) {
         throw new FileNotFoundException("can't read keyset; the pref value " + name + " does not exist");
      }
      stream = new ByteArrayInputStream(Hex.decode(text));
   }
}
