/*
 * Delivers a retrieved typeface to a font request callback when run, so the call happens on
 * whichever thread runs the task.
 */
package unnamed;

import android.graphics.Typeface;
import android.provider.FontsContract;

/**
 * Tells the callback the font request gave typeface.
 */
public final class TypefaceSuccessTask implements Runnable {
    public final FontsContract.FontRequestCallback callback;
    public final Typeface typeface;
    public final byte kind;

    public TypefaceSuccessTask(FontsContract.FontRequestCallback callback, Typeface typeface, byte kind) {
        this.callback = callback;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Hands over the stored typeface exactly as it was given.
        callback.onTypefaceRetrieved(typeface);
    }
}
