package unnamed;

import android.os.CancellationSignal;

/**
 * The signal that cancels the prompt being shown, or null when none is.
 */
public final class CancellationSignalHolder {
    public CancellationSignal signal;
}
