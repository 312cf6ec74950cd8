package unnamed;

import android.graphics.Bitmap;

/**
 * The prompt's texts and logo. logoRes is -1 when there is no logo resource.
 */
public final class PromptInfo {
    public final CharSequence title;
    public final CharSequence subtitle;
    public final int logoRes;
    public final Bitmap logoBitmap;
    public final String logoDescription;

    public PromptInfo(CharSequence title, CharSequence subtitle, int logoRes, Bitmap logoBitmap, String logoDescription) {
        this.title = title;
        this.subtitle = subtitle;
        this.logoRes = logoRes;
        this.logoBitmap = logoBitmap;
        this.logoDescription = logoDescription;
    }
}
