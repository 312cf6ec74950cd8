// Stand-in for the Painter of androidx.compose.ui.res.painterResource (Compose UI, not served): a drawable
// resource, which the stand-in buttons show by its name.
package unnamed;

import android.content.Context;

public final class IconResource {
    public final int resId;

    public IconResource(int resId) {
        this.resId = resId;
    }

    /** "ic_auto_save" gives "auto save". */
    public String label(Context context) {
        return context.getResources().getResourceEntryName(resId).replaceFirst("^ic_", "").replace('_', ' ');
    }
}
