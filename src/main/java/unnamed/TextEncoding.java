package unnamed;

import com.google.crypto.tink.subtle.Hex;

/**
 * Text form of stored bytes: lowercase hexadecimal, as Tink writes keysets to preferences.
 */
public final class TextEncoding {
    private TextEncoding() {
    }

    public static String encode(byte[] bytes) {
        return Hex.encode(bytes);
    }
}
