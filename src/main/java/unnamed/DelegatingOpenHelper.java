package unnamed;

import android.content.Context;

/**
 * Opens the database through a delegate that is built lazily on first use.
 */
public final class DelegatingOpenHelper implements OpenHelper {

    public final Context context;
    public final String databaseName;
    public final HelperConfiguration configuration;
    public final boolean inMemory;
    public final boolean noBackup;
    public final LazyValue delegate$delegate;

    public boolean writeAheadLogging;

    public DelegatingOpenHelper(Context context, String name, HelperConfiguration configuration, boolean inMemory, boolean noBackup) {
        this.context = context;
        this.databaseName = name;
        this.configuration = configuration;
        this.inMemory = inMemory;
        this.noBackup = noBackup;
        this.delegate$delegate = new LazyValue(new HelperInitializer(this, (byte) 21));
    }

    @Override
    public final String getDatabaseName() {
        return this.databaseName;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean b) {
        // Forwards the setting only if the delegate already exists, so toggling never forces it to
        // be built. The flag is recorded either way.
        if (this.delegate$delegate.currentValue != LazyMarkers.UNINITIALIZED) {
            ((OpenHelperDelegate) this.delegate$delegate.getValue()).setWriteAheadLoggingEnabled(b);
        }
        this.writeAheadLogging = b;
    }

    @Override
    public final DatabaseHandle getWritableDatabase() {
        // The first call builds the delegate.
        OpenHelperDelegate delegate = (OpenHelperDelegate) this.delegate$delegate.getValue();
        return delegate.getDatabase(true);
    }

    @Override
    public final void close() {
        // Closing before any use does nothing and does not build the delegate.
        if (this.delegate$delegate.currentValue != LazyMarkers.UNINITIALIZED) {
            ((OpenHelperDelegate) this.delegate$delegate.getValue()).close();
        }
    }
}
