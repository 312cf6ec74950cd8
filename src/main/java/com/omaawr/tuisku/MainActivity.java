package com.omaawr.tuisku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import unnamed.ActionTarget;
import unnamed.AppPreferences;
import unnamed.BiometricHelper;
import unnamed.ComposableBlock;
import unnamed.ComposableLambda;
import unnamed.LazyListBuilder;
import unnamed.MaterialViews;
import unnamed.PageState;
import unnamed.SettingsContent;
import unnamed.SettingsViewModel;
import unnamed.UiComposer;

/**
 * The launcher: the settings screen with its menu actions, composed by the stand-in composer into plain views.
 */
public class MainActivity extends Activity {
    private static final int TUISKU_TEXT_02 = 0xFF44474E;

    public SettingsViewModel viewModel;
    public SettingsContent settings;
    public UiComposer composer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences prefs = new AppPreferences(this);
        viewModel = new SettingsViewModel(prefs);
        settings = new SettingsContent(viewModel.password, viewModel, TUISKU_TEXT_02,
                prefs.flag(AppPreferences.SECURE_MODE), viewModel.toggle(AppPreferences.SECURE_MODE),
                prefs.flag(AppPreferences.SYSTEM_FONT), viewModel.toggle(AppPreferences.SYSTEM_FONT),
                prefs.flag(AppPreferences.AUTO_SAVE), viewModel.toggle(AppPreferences.AUTO_SAVE),
                prefs.flag(AppPreferences.SHOW_NOTES_NAMES), viewModel.toggle(AppPreferences.SHOW_NOTES_NAMES),
                this, new BiometricHelper(), prefs, getResources(), viewModel.toggle(AppPreferences.USE_BIOMETRICS),
                this::export, viewModel.encryptionKeys);
        ActionTarget target = new ActionTarget();
        PageState page = new PageState();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        composer = new UiComposer(root);
        composer.setContent(c -> {
            LazyListBuilder list = new LazyListBuilder();
            settings.invoke(list);
            // The menus act on the settings page and count its rows.
            for (int variant = 0; variant < 4; variant++) {
                new ComposableBlock(variant, true, new ComposableLambda((byte) variant, list.keys.size(), variant < 3 ? target : page)).invoke(null, c, 0);
            }
            if (target.lastAction.getValue() != null) {
                MaterialViews.text(c, "Last action: " + target.lastAction.getValue(), TUISKU_TEXT_02);
            }
            if ((Integer) page.savedCount.getValue() > 0) {
                MaterialViews.text(c, "Auto-saved " + page.savedCount.getValue() + " items", TUISKU_TEXT_02);
            }
            list.compose(c);
        });
    }

    private Object export() {
        startActivity(new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/zip").putExtra(Intent.EXTRA_TITLE, "tuisku-export.zip"));
        return kotlin.Unit.INSTANCE;
    }
}
