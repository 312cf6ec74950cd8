package unnamed;

import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

/**
 * Autofill ids for virtual children (API 29 and up).
 */
public final class AutofillCompat {
    private AutofillCompat() {
    }

    public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId hostId, long virtualId) {
        return session.newAutofillId(hostId, virtualId);
    }
}
