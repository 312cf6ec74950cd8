/*
 * Wraps a database open helper whose real delegate is built lazily, through a LazyValue fed by
 * HelperInitializer. Opening a writable database forces the delegate into existence.
 * setWriteAheadLoggingEnabled and close act on it only if it already exists, so neither call
 * creates it.
 */
package unnamed;

import android.content.Context;

public final class DelegatingOpenHelper implements OpenHelper {

    public final Context context;
    public final String databaseName;
    public final HelperConfiguration configuration;
    public final boolean inMemory;
    public final boolean noBackup;
    public final LazyValue lazyDelegate;

    public boolean writeAheadLogging;

    public DelegatingOpenHelper(Context context, String name, HelperConfiguration configuration, boolean inMemory, boolean noBackup) {
        this.context = context;
        this.databaseName = name;
        this.configuration = configuration;
        this.inMemory = inMemory;
        this.noBackup = noBackup;
        this.lazyDelegate = new LazyValue(new HelperInitializer(this, (byte) 21));
    }

    @Override
    public final String getDatabaseName() {
        return this.databaseName;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        if (this.lazyDelegate.currentValue != LazyMarkers.UNINITIALIZED) {
            ((OpenHelperDelegate) this.lazyDelegate.getValue()).setWriteAheadLoggingEnabled(enabled);
        }
        // The last requested value is stored here whether or not the delegate has been created
        // yet.
        this.writeAheadLogging = enabled;
    }

    @Override
    public final DatabaseHandle getWritableDatabase() {
        OpenHelperDelegate delegate = (OpenHelperDelegate) this.lazyDelegate.getValue();
        return delegate.getDatabase(true);
    }

    @Override
    public final void close() {
        if (this.lazyDelegate.currentValue != LazyMarkers.UNINITIALIZED) {
            ((OpenHelperDelegate) this.lazyDelegate.getValue()).close();
        }
    }
}
