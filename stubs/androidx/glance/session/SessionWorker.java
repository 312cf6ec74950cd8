// Stand-in for androidx.glance.session.SessionWorker (Glance, not served): the worker that runs
// one widget session, known by its session key. Only the key the app reads is kept.
package androidx.glance.session;

public class SessionWorker {
    public final String k;

    public SessionWorker(String key) {
        this.k = key;
    }
}
