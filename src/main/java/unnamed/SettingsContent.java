/*
 * Fills the settings list each time invoke runs with a builder: four switch rows, a biometrics
 * row, security rows, import/export, a divider, about info and, when enabled, the encryption keys.
 * Every field is captured in the constructor and only read, so which rows appear depends on the
 * passed states at the moment invoke runs. The same int value is handed to every row content that
 * takes one.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.res.Resources;

public final class SettingsContent implements UnaryFunction {
    public final Context $context;
    public final BiometricHelper $biometricsHelper;
    public final UnaryFunction $biometricsToggle;
    public final ObservableState $encryptionKeys;
    public final ObservableState $fontState;
    public final UnaryFunction $fontToggle;
    public final ObservableState $notesState;
    public final UnaryFunction $notesToggle;
    public final ObservableState $passwordState;
    public final AppPreferences $preferences;
    public final Resources $resources;
    public final ObservableState $secureModeState;
    public final UnaryFunction $secureModeToggle;
    public final NullaryFunction $importExportAction;
    public final int $TuiskuText02;
    public final SettingsViewModel $viewModel;
    public final ObservableState autoSaveState;
    public final UnaryFunction autoSaveToggle;

    public SettingsContent(ObservableState passwordState, SettingsViewModel viewModel, int tuiskuText02, ObservableState secureModeState, UnaryFunction secureModeToggle, ObservableState fontState, UnaryFunction fontToggle, ObservableState autoSaveState, UnaryFunction autoSaveToggle, ObservableState notesState, UnaryFunction notesToggle, Context $context, BiometricHelper $biometricsHelper, AppPreferences preferences, Resources $resources, UnaryFunction $biometricsToggle, NullaryFunction $importExportAction, ObservableState $encryptionKeys) {
        this.$passwordState = passwordState;
        this.$viewModel = viewModel;
        this.$TuiskuText02 = tuiskuText02;
        this.$secureModeState = secureModeState;
        this.$secureModeToggle = secureModeToggle;
        this.$fontState = fontState;
        this.$fontToggle = fontToggle;
        this.autoSaveState = autoSaveState;
        this.autoSaveToggle = autoSaveToggle;
        this.$notesState = notesState;
        this.$notesToggle = notesToggle;
        this.$context = $context;
        this.$biometricsHelper = $biometricsHelper;
        this.$preferences = preferences;
        this.$resources = $resources;
        this.$biometricsToggle = $biometricsToggle;
        this.$importExportAction = $importExportAction;
        this.$encryptionKeys = $encryptionKeys;
    }

    @Override
    public final Object invoke(Object obj) {
        addItems((LazyListBuilder) obj);
        return Unit.INSTANCE;
    }

    private void addItems(LazyListBuilder builder) {
        final ObservableState secureModeState = this.$secureModeState;
        final UnaryFunction secureModeToggle = this.$secureModeToggle;
        final int tuiskuText02 = this.$TuiskuText02;
        // Rows appear in the order they are added; each switch row's SettingsItemContent gets that
        // switch's state, its toggle callback and a byte, 0 to 3, that differs per row.
        builder.item("SETTINGS_SECURE_MODE", "SETTING_SWITCH", new ComposableBlock(976788551, true, new SettingsItemContent(tuiskuText02, secureModeState, secureModeToggle, (byte) 0)));
        final ObservableState fontState = this.$fontState;
        final UnaryFunction fontToggle = this.$fontToggle;
        builder.item("SETTINGS_SYSTEM_FONT", "SETTING_SWITCH", new ComposableBlock(117625406, true, new SettingsItemContent(tuiskuText02, fontState, fontToggle, (byte) 1)));
        final ObservableState autoSave = this.autoSaveState;
        final UnaryFunction autoSaveSwitch = this.autoSaveToggle;
        builder.item("SETTINGS_USE_AUTO_SAVE", "SETTING_SWITCH", new ComposableBlock(-2038502017, true, new SettingsItemContent(tuiskuText02, autoSave, autoSaveSwitch, (byte) 2)));
        final ObservableState notesState = this.$notesState;
        final UnaryFunction notesToggle = this.$notesToggle;
        builder.item("SETTINGS_SHOW_NOTES_NAMES", "SETTING_SWITCH", new ComposableBlock(100337856, true, new SettingsItemContent(tuiskuText02, notesState, notesToggle, (byte) 3)));
        final Context context = this.$context;
        final BiometricHelper biometricsHelper = this.$biometricsHelper;
        final AppPreferences preferences = this.$preferences;
        final Resources $resources = this.$resources;
        final UnaryFunction biometricsToggle = this.$biometricsToggle;
        // The biometrics row shares the switch row kind but uses its own content class, which
        // receives the context, helper, preferences, resources and its toggle.
        builder.item("SETTINGS_USE_BIOMETRICS", "SETTING_SWITCH", new ComposableBlock(-2055789567, true, new BiometricItemContent(context, tuiskuText02, biometricsHelper, preferences, $resources, biometricsToggle)));
        final SettingsViewModel viewModel = this.$viewModel;
        // Show-key and set-password rows share SecurityItemContent and differ by the bytes 0 and
        // 1; byte 2 belongs to the remove-password row below.
        LazyListBuilder.itemWithDefaults(builder, "SETTINGS_SHOW_ENCRYPTION_KEY", new ComposableBlock(83050306, true, new SecurityItemContent((byte) 0, tuiskuText02, viewModel)), 2);
        LazyListBuilder.itemWithDefaults(builder, "SETTINGS_SET_PASSWORD", new ComposableBlock(-2073077117, true, new SecurityItemContent((byte) 1, tuiskuText02, viewModel)), 2);
        final ObservableState passwordState = this.$passwordState;
        // The remove-password row is added only while the password state holds non-empty text; an
        // empty string leaves it out. The value must be a CharSequence or the cast fails.
        if (((CharSequence) passwordState.getValue()).length() > 0) {
            LazyListBuilder.itemWithDefaults(builder, "SETTINGS_REMOVE_PASSWORD", new ComposableBlock(23613794, true, new SecurityItemContent((byte) 2, tuiskuText02, viewModel)), 2);
        }
        final NullaryFunction importExportAction = this.$importExportAction;
        // Unlike the switch rows, import/export also receives the password state, through a
        // different SettingsItemContent constructor.
        LazyListBuilder.itemWithDefaults(builder, "SETTINGS_IMPORT_EXPORT", new ComposableBlock(65762756, true, new SettingsItemContent(passwordState, tuiskuText02, importExportAction)), 2);
        // The divider and about rows reuse shared instances from SettingsSingletons instead of new
        // blocks on each call.
        builder.item("SETTINGS_SPACER", "DIVIDER", SettingsSingletons.divider);
        LazyListBuilder.itemWithDefaults(builder, "SETTINGS_ABOUT_INFO", SettingsSingletons.aboutInfo, 2);
        // The keys row comes last and only while viewModel.keysShown holds true; its content shows
        // the encryptionKeys state through StateLambda.
        if (((Boolean) ((SnapshotValue) viewModel.keysShown).getValue()).booleanValue()) {
            final ObservableState encryptionKeys = this.$encryptionKeys;
            LazyListBuilder.itemWithDefaults(builder, "SETTINGS_SHOWN_ENCRYPTION_KEYS", new ComposableBlock(-1055282023, true, new StateLambda(encryptionKeys, (byte) 12)), 2);
        }
    }
}
