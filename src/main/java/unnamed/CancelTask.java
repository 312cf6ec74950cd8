package unnamed;

import android.os.CancellationSignal;

/**
 * Cancels the prompt being shown, if any, and clears its signal so the next prompt gets a new one.
 */
public final class CancelTask implements Runnable {
    public final CancellationSignalHolder holder;

    public CancelTask(CancellationSignalHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        CancellationSignal signal = this.holder.signal;
        if (signal != null) {
            this.holder.signal = null;
            signal.cancel();
        }
    }
}
