/*
 * Starts MainActivity under Robolectric and walks the view tree from the decor view, collecting
 * the text of every shown TextView in tree order. It prints all the collected texts, then checks
 * that every settings row label and the menu and page labels are among them.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.omaawr.tuisku.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    /**
     * isShown is false for a view whose own visibility or any ancestor's hides it. So the walk
     * still descends into hidden groups, but adds no text from them. The same list is returned so
     * the call can be used inline.
     */
    static List<String> shownTexts(View view, List<String> out) {
        if (view.isShown() && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void startShowsSettingsRowsAndMenuActions() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> texts = shownTexts(activity.getWindow().getDecorView(), new ArrayList<>());
        // Printing every collected text shows the full screen content in the test output.
        for (String text : texts) {
            System.out.println(text);
        }
        for (String expected : new String[] {"Secure mode", "Use system font", "Auto save", "Show notes names", "Use biometrics",
                "Show encryption key", "Set password", "Import / export", "Open", "Rename", "Delete", "auto save", "edit"}) {
            // The assertion message includes the whole collected list, so a missing label can be
            // compared with what was actually shown.
            assertTrue(expected + " in " + texts, texts.contains(expected));
        }
    }
}
