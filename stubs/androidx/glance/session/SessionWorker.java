// Stand-in for androidx.glance.session.SessionWorker (Glance, not served): a widget session's worker, by key.
package androidx.glance.session;

public class SessionWorker {
    public final String key;

    public SessionWorker(String key) {
        this.key = key;
    }
}
