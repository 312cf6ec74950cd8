/*
 * Draws one security-settings button chosen by kind and wires its click to the view model; kind 1
 * first asks for a password in a dialog. Any kind other than 0 or 1 draws the remove button.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

/**
 * A security row acting on the view model: kind 0 shows or hides the encryption key, kind 1 sets the password
 * asked in a dialog, kind 2 removes it.
 */
public final class SecurityItemContent implements TriFunction {
    public final byte kind;
    public final int textColor;
    public final SettingsViewModel viewModel;

    public SecurityItemContent(byte kind, int textColor, SettingsViewModel viewModel) {
        this.kind = kind;
        this.textColor = textColor;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        UiComposer composer = (UiComposer) composerArg;
        if (kind == 0) {
            // The label is read from keysShown on each composition, so it follows the current
            // state.
            MaterialViews.button(composer, (Boolean) viewModel.keysShown.getValue() ? "Hide encryption key" : "Show encryption key", true, viewModel::toggleKeysShown);
        } else if (kind == 1) {
            MaterialViews.button(composer, "Set password", true, () -> {
                // A new field and dialog are made on every click, so no earlier text is kept.
                EditText field = new EditText(composer.getContext());
                // The password variation hides the typed characters.
                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Only OK passes the text on, and an empty field gives an empty string. There is
                // no cancel button, so dismissing the dialog changes nothing.
                new AlertDialog.Builder(composer.getContext()).setTitle("Set password").setView(field)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> viewModel.setPassword(field.getText().toString()))
                        .show();
            });
        } else {
            MaterialViews.button(composer, "Remove password", true, viewModel::removePassword);
        }
        return kotlin.Unit.INSTANCE;
    }
}
