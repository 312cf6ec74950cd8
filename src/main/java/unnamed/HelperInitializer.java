package unnamed;

import java.io.File;

/**
 * Kind 21 builds the delegate of a DelegatingOpenHelper on first use: in memory when asked for or
 * unnamed, in the no-backup folder when asked for, else in the app's database folder. The
 * write-ahead-logging flag set before is applied to the new delegate.
 */
public final class HelperInitializer implements NoArgFunction {
    public final DelegatingOpenHelper helper;
    public final byte kind;

    public HelperInitializer(DelegatingOpenHelper helper, byte kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        DelegatingOpenHelper helper = this.helper;
        String name = helper.databaseName;
        if (name == null || helper.inMemory) {
            name = null;
        } else if (helper.noBackup) {
            name = new File(helper.context.getNoBackupFilesDir(), name).getAbsolutePath();
        }
        OpenHelperDelegate delegate = new OpenHelperDelegate(helper.context, name, helper.configuration);
        delegate.setWriteAheadLoggingEnabled(helper.writeAheadLogging);
        return delegate;
    }
}
