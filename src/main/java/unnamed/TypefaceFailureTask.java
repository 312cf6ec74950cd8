package unnamed;

import android.provider.FontsContract;

/**
 * Tells the callback the font request failed, with the reason.
 */
public final class TypefaceFailureTask implements Runnable {
    public final FontsContract.FontRequestCallback callback;
    public final int reason;

    public TypefaceFailureTask(FontsContract.FontRequestCallback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
