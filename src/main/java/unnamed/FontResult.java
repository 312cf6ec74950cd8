package unnamed;

import android.graphics.Typeface;

/**
 * The outcome of a font request: status 0 with the typeface, or the failure status.
 */
public final class FontResult {
    public final Typeface typeface;
    public final int status;

    public FontResult(Typeface typeface, int status) {
        this.typeface = typeface;
        this.status = status;
    }
}
