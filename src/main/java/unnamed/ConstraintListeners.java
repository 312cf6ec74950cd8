package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Tracks whether the device is charging, from the power broadcasts, and tells each listener of a
 * spec whether its constraints are met: once when it starts listening, then on every change.
 */
public final class ConstraintListeners extends BroadcastReceiver {
    private final CopyOnWriteArrayList<Listening> listening = new CopyOnWriteArrayList<>();
    private volatile boolean charging;

    /** Listens until the returned job is cancelled; the listener is told on dispatcher. */
    public static Job listen(ConstraintListeners tracker, WorkSpec spec, CoroutineDispatcher dispatcher, ConstraintScheduler listener) {
        CompletableJob job = JobKt.Job(null);
        Listening entry = new Listening(spec, dispatcher, listener);
        tracker.listening.add(entry);
        job.invokeOnCompletion(cause -> {
            tracker.listening.remove(entry);
            return Unit.INSTANCE;
        });
        entry.report(spec.constraints.isMet(tracker.charging));
        return job;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        setCharging(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()));
    }

    public void setCharging(boolean charging) {
        if (this.charging == charging) {
            return;
        }
        this.charging = charging;
        for (Listening entry : listening) {
            entry.report(entry.spec.constraints.isMet(charging));
        }
    }

    /** One spec's listener; accept passes the met state on to it. */
    static final class Listening implements ValueConsumer {
        final WorkSpec spec;
        final CoroutineDispatcher dispatcher;
        final ConstraintScheduler listener;

        Listening(WorkSpec spec, CoroutineDispatcher dispatcher, ConstraintScheduler listener) {
            this.spec = spec;
            this.dispatcher = dispatcher;
            this.listener = listener;
        }

        void report(boolean met) {
            dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, new WorkerTask(this, met, (byte) 4));
        }

        @Override
        public void accept(Object met) {
            listener.onConstraintsChanged(spec, (Boolean) met);
        }
    }
}
