package unnamed;

import android.content.SharedPreferences;

import com.google.crypto.tink.subtle.Hex;

import java.io.ByteArrayInputStream;

/** An encrypted keyset stored in SharedPreferences as hex under its name. */
public final class KeysetSource {
   public final ByteArrayInputStream stream;

   public KeysetSource(SharedPreferences prefs, String name) {
      stream = new ByteArrayInputStream(Hex.decode(prefs.getString(name, "")));
   }
}
