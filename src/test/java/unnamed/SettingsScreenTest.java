/*
 * Drives MainActivity under Robolectric and checks the settings screen. It covers the row keys and
 * content types fed into a LazyListBuilder, and rows that appear and disappear with view-model
 * state. It also checks switches that mirror and rewrite settings.json, FLAG_SECURE following
 * secure mode, and the biometric prompt gating the biometrics switch. Further tests cover menu
 * items bound to whichever target is current at composition, a page row shown only for more than
 * one item, and StateAction tags. The helpers find views by exact text with a depth-first search
 * from the decor view, then idle the main looper so posted work and recomposition finish before
 * each assertion.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.omaawr.tuisku.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * JUnit creates a new test instance per test, so each test gets its own activity, taken
     * through the full lifecycle by setup().
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Searches depth first and tests a node before its children, returning the first TextView
     * whose text matches exactly, or null if none does. Switches are TextViews, so their labels
     * are found here too.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // The instanceof check sits in the loop condition, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private TextView find(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * A label may be plain text inside a clickable row. When the found view has no click listener,
     * its direct parent is clicked instead, and only one level up is tried.
     */
    private void click(String text) {
        View view = find(text);
        (view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
        // Idling runs the queued main-thread tasks, so the screen shows the new state before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shadow lets a test switch whether biometric authentication is reported as available.
     */
    private ShadowBiometricManager biometrics() {
        return Shadow.extract(activity.getSystemService(BiometricManager.class));
    }

    /**
     * Rebuilds the list content from the current state and copies the keys, so later rebuilds do
     * not change a list already returned.
     */
    private ArrayList<Object> keys() {
        LazyListBuilder list = new LazyListBuilder();
        activity.settings.invoke(list);
        return new ArrayList<>(list.keys);
    }

    @Test
    public void settingsRowsComeInOrderAndFollowTheViewModel() {
        LazyListBuilder list = new LazyListBuilder();
        activity.settings.invoke(list);
        // In the default state there are exactly these ten keys, in this order.
        assertEquals(Arrays.asList("SETTINGS_SECURE_MODE", "SETTINGS_SYSTEM_FONT", "SETTINGS_USE_AUTO_SAVE", "SETTINGS_SHOW_NOTES_NAMES",
                "SETTINGS_USE_BIOMETRICS", "SETTINGS_SHOW_ENCRYPTION_KEY", "SETTINGS_SET_PASSWORD", "SETTINGS_IMPORT_EXPORT",
                "SETTINGS_SPACER", "SETTINGS_ABOUT_INFO"), list.keys);
        // Content types run parallel to the keys. The five switches share "SETTING_SWITCH", the
        // spacer is "DIVIDER", and the other rows have no type.
        assertEquals(Arrays.asList("SETTING_SWITCH", "SETTING_SWITCH", "SETTING_SWITCH", "SETTING_SWITCH", "SETTING_SWITCH",
                null, null, null, "DIVIDER", null), list.contentTypes);

        // Setting a password must add a Remove password row once the looper has run the state
        // change.
        activity.viewModel.setPassword("secret");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(keys().contains("SETTINGS_REMOVE_PASSWORD"));
        click("Remove password");
        assertFalse(keys().contains("SETTINGS_REMOVE_PASSWORD"));
        // Removing the password leaves an empty string, not null.
        assertEquals("", activity.viewModel.password.getValue());

        click("Show encryption key");
        assertTrue(keys().contains("SETTINGS_SHOWN_ENCRYPTION_KEYS"));
        // The shown row must contain a view whose text is exactly the view model's current
        // encryption-key string.
        assertNotNull(find((String) activity.viewModel.encryptionKeys.getValue()));
        click("Hide encryption key");
        assertFalse(keys().contains("SETTINGS_SHOWN_ENCRYPTION_KEYS"));
    }

    private static boolean checked(MainActivity shown, String label) {
        return ((Switch) find(shown.getWindow().getDecorView(), label)).isChecked();
    }

    @Test
    public void switchesShowTheSettingsStoreAndFlipsRewriteItsFile() throws Exception {
        // The store writes this file under the app's files directory.
        File file = new File(activity.getFilesDir(), "settings.json");
        // Clicking one switch changes only systemFont. The file then holds all five fields, with
        // the other four false.
        find("Use system font").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checked(activity, "Use system font"));
        assertFalse(checked(activity, "Secure mode"));
        assertEquals("{\"secureMode\":false,\"systemFont\":true,\"autoSave\":false,\"showNotesNames\":false,\"useBiometrics\":false}",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // The rewritten file leaves out secureMode and systemFont, and the restarted screen must
        // show both as unchecked. Biometric availability is set before the new activity is built.
        Files.write(file.toPath(), "{\"autoSave\":true,\"showNotesNames\":true,\"useBiometrics\":true}".getBytes(StandardCharsets.UTF_8));
        biometrics().setCanAuthenticate(true);
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The booleans are listed in the same order as the labels they are read from.
        assertEquals(Arrays.asList(false, false, true, true, true), Arrays.asList(checked(restarted, "Secure mode"), checked(restarted, "Use system font"),
                checked(restarted, "Auto save"), checked(restarted, "Show notes names"), checked(restarted, "Use biometrics")));
    }

    @Test
    public void flagSecureFollowsSecureMode() throws Exception {
        find("Secure mode").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // FLAG_SECURE is tested with a bit mask, because the window flags hold other bits too.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // An activity built after the toggle also has the flag, so the stored setting is applied
        // at startup.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue((restarted.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        find("Secure mode").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the switch again on the first activity must clear the bit, not just leave it
        // set.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void biometricSwitchAsksThePromptFirst() {
        // Turning the switch on must open the prompt with this title and a Cancel button, rather
        // than flipping the setting at once.
        find("Use biometrics").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        assertEquals("Use biometrics", prompt.getTitle());
        assertEquals("Cancel", prompt.getNegativeButtonText());
        // A user-canceled error must leave both the stored setting and the switch off.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Canceled");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.viewModel.preferences.isEnabled(StoredData.USE_BIOMETRICS));
        assertFalse(((Switch) find("Use biometrics")).isChecked());

        find("Use biometrics").performClick();
        // A successful authentication is what stores the setting and checks the switch.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.viewModel.preferences.isEnabled(StoredData.USE_BIOMETRICS));
        assertTrue(((Switch) find("Use biometrics")).isChecked());

        // Turning it off asks nothing; without a biometric the row is disabled.
        find("Use biometrics").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.viewModel.preferences.isEnabled(StoredData.USE_BIOMETRICS));
        biometrics().setCanAuthenticate(false);
        // Recomposition makes the row read the new availability, so it becomes disabled without a
        // restart.
        activity.composer.recompose();
        assertFalse(find("Use biometrics").isEnabled());
    }

    @Test
    public void menuItemsActOnTheirTargetUntilItChanges() {
        // A standalone composer on its own layout keeps these menu rows apart from the activity's
        // screen.
        LinearLayout root = new LinearLayout(activity);
        UiComposer composer = new UiComposer(root);
        // The target sits in a one-element array so the content lambda reads whichever target is
        // current at each composition.
        ActionTarget[] target = {new ActionTarget()};
        ActionTarget first = target[0];
        composer.setContent(c -> {
            for (int variant = 0; variant < 3; variant++) {
                // Three variants render the three menu items, all bound to the current target. The
                // test expects Open to record 3, Rename 4 and Delete 2 as lastAction.
                new ComposableBlock(variant, true, new ComposableLambda((byte) variant, 2, target[0])).invoke(null, c, 0);
            }
        });
        ((View) find(root, "Open").getParent()).performClick();
        assertEquals(3, first.lastAction.getValue());
        ((View) find(root, "Rename").getParent()).performClick();
        assertEquals(4, first.lastAction.getValue());
        // After swapping the target and recomposing, Delete must write 2 into the new target. The
        // old target must keep its last value of 4.
        target[0] = new ActionTarget();
        composer.recompose();
        ((View) find(root, "Delete").getParent()).performClick();
        assertEquals(2, target[0].lastAction.getValue());
        assertEquals(4, first.lastAction.getValue());
    }

    @Test
    public void autoSaveShowsOnlyForMoreThanOneItem() {
        LinearLayout root = new LinearLayout(activity);
        UiComposer composer = new UiComposer(root);
        PageState page = new PageState();
        int[] count = {1};
        // Tag 3 renders the page with the current count. A count of 1 hides "auto save" but keeps
        // "edit". After a count of 3 and recomposition, clicking "auto save" stores 3 in
        // savedCount.
        composer.setContent(c -> new ComposableLambda((byte) 3, count[0], page).invoke(null, c, 0));
        assertEquals(null, find(root, "auto save"));
        assertNotNull(find(root, "edit"));
        count[0] = 3;
        composer.recompose();
        find(root, "auto save").performClick();
        assertEquals(3, page.savedCount.getValue());
        assertNotNull(find(root, "edit"));
    }

    @Test
    public void stateActionClosesAndChecksTheExit() {
        SnapshotValue expanded = new SnapshotValue(true);
        // Tag 0 sets the snapshot value to false.
        new StateAction(expanded, (byte) 0).run();
        assertEquals(false, expanded.getValue());

        VisibilityTransition visibility = new VisibilityTransition();
        // Tag 1 reports whether the visibility transition has fully exited. It is true before any
        // animation, false while entering, false after settling visible and starting to exit, and
        // true only once settled at PostExit.
        StateAction exited = new StateAction(visibility, (byte) 1);
        assertEquals(true, exited.run());
        visibility.animateTo(true);
        assertEquals(false, exited.run());
        visibility.transition.settle(TransitionPhase.Visible);
        visibility.animateTo(false);
        assertEquals(false, exited.run());
        visibility.transition.settle(TransitionPhase.PostExit);
        assertEquals(true, exited.run());
    }
}
