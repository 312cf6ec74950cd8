/*
 * Sets up the settings screen and exports notes as a zip file. onCreate builds a view model from
 * the shared preferences and a JSON settings file, then passes each switch's state and toggle to
 * the settings content. The content is composed into a vertical layout inside a scroll view. Each
 * composition applies the secure-mode flag to the window, builds the settings rows, adds four menu
 * blocks and any status lines, and ends with the rows. export asks the system for a destination
 * document, and onActivityResult starts the zip writer on the activity's coroutine scope, which
 * onDestroy cancels.
 */
package com.omaawr.tuisku;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;

import unnamed.ActionTarget;
import unnamed.AppPreferences;
import unnamed.BiometricHelper;
import unnamed.ComposableBlock;
import unnamed.ComposableLambda;
import unnamed.CoroutineHelpers;
import unnamed.FileDecoder;
import unnamed.FileExporter;
import unnamed.KotlinSupport;
import unnamed.LazyListBuilder;
import unnamed.MainExecutor;
import unnamed.MaterialViews;
import unnamed.PageState;
import unnamed.ScopeHandle;
import unnamed.SettingsContent;
import unnamed.SettingsStore;
import unnamed.SettingsViewModel;
import unnamed.StoredData;
import unnamed.TaggedHolder;
import unnamed.UiComposer;
import unnamed.ZipFilesWriter;

/**
 * The launcher: the settings screen with its menu actions, composed by the stand-in composer into plain views.
 */
public class MainActivity extends Activity {
    /**
     * The one text colour given to the settings content, the status lines and the menu blocks'
     * surroundings.
     */
    private static final int TEXT_COLOR = 0xFF44474E;

    /**
     * Null until onCreate assigns it; export and onActivityResult read it through aead().
     */
    public SettingsViewModel viewModel;
    public SettingsContent settings;
    public UiComposer composer;
    /** The activity's coroutines, on the main thread, cancelled when it is destroyed. */
    public final ScopeHandle scope = CoroutineHelpers.newScope(SupervisorKt.SupervisorJob(null).plus(ExecutorsKt.from(new MainExecutor())));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences prefs = new AppPreferences(this);
        // The identity lambda hands the stored settings on unchanged.
        viewModel = new SettingsViewModel(prefs, new TaggedHolder(new SettingsStore(new File(getFilesDir(), "settings.json")), data -> data), scope);
        // Each switch goes in as a pair, its current flag and its toggle, in the order secure
        // mode, system font, auto save and note names. Biometrics passes only its toggle, and
        // export is passed as a method reference.
        settings = new SettingsContent(viewModel.password, viewModel, TEXT_COLOR,
                viewModel.flag(StoredData.SECURE_MODE), viewModel.toggle(StoredData.SECURE_MODE),
                viewModel.flag(StoredData.SYSTEM_FONT), viewModel.toggle(StoredData.SYSTEM_FONT),
                viewModel.flag(StoredData.AUTO_SAVE), viewModel.toggle(StoredData.AUTO_SAVE),
                viewModel.flag(StoredData.SHOW_NOTES_NAMES), viewModel.toggle(StoredData.SHOW_NOTES_NAMES),
                this, new BiometricHelper(), prefs, getResources(), viewModel.toggle(StoredData.USE_BIOMETRICS),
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
            // The mask limits the change to FLAG_SECURE, so a value of 0 clears only that bit.
            // Because this runs inside the content block, switching secure mode takes effect when
            // the content next runs.
            getWindow().setFlags(prefs.isEnabled(StoredData.SECURE_MODE) ? WindowManager.LayoutParams.FLAG_SECURE : 0, WindowManager.LayoutParams.FLAG_SECURE);
            LazyListBuilder list = new LazyListBuilder();
            settings.invoke(list);
            // The menus act on the settings page and count its rows.
            for (int variant = 0; variant < 4; variant++) {
                // Variants 0, 1 and 2 act on target and variant 3 acts on page. The row count is
                // read after settings.invoke has filled the list, so it covers every settings row.
                new ComposableBlock(variant, true, new ComposableLambda((byte) variant, list.keys.size(), variant < 3 ? target : page)).invoke(null, c, 0);
            }
            // lastAction starts as null, so this line appears only after a menu has recorded an
            // action.
            if (target.lastAction.getValue() != null) {
                MaterialViews.text(c, "Last action: " + target.lastAction.getValue(), TEXT_COLOR);
            }
            // The cast assumes savedCount holds an Integer.
            if ((Integer) page.savedCount.getValue() > 0) {
                MaterialViews.text(c, "Auto-saved " + page.savedCount.getValue() + " items", TEXT_COLOR);
            }
            // The rows are composed last, so the menus and status lines sit above them.
            list.compose(c);
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the scope before super stops any running export from touching the activity
        // after it is destroyed.
        CoroutineHelpers.cancelScope(scope, null);
        super.onDestroy();
    }

    private Object export() {
        // Request code 0; onActivityResult does not check the code.
        startActivityForResult(new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/zip").putExtra(Intent.EXTRA_TITLE, "notes-export.zip"), 0);
        // It returns Unit because the settings content calls it as a Kotlin function.
        return kotlin.Unit.INSTANCE;
    }

    /** Writes the notes folder's files into the chosen document as a zip; a cancelled pick has no Uri. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return;
        }
        // listFiles gives null when the notes folder is missing, and that case becomes an empty
        // list below.
        File[] notes = new File(getFilesDir(), "notes").listFiles();
        try {
            // A failure inside the coroutine reaches exportFailed through the handler. aead() can
            // throw before the launch happens, and that is caught below.
            KotlinSupport.launch(scope, CoroutineExceptionHandlerKt.CoroutineExceptionHandler(this::exportFailed), CoroutineStart.DEFAULT,
                    new ZipFilesWriter(new FileExporter(this, new FileDecoder(viewModel.aead())), uri, new ArrayList<>(notes == null ? List.of() : Arrays.asList(notes)), null));
        } catch (GeneralSecurityException e) {
            // The synchronous failure has no coroutine context, so null is passed.
            exportFailed(null, e);
        }
    }

    /**
     * A failure with no message shows as "Export failed: null".
     */
    private kotlin.Unit exportFailed(CoroutineContext context, Throwable failure) {
        Toast.makeText(this, "Export failed: " + failure.getMessage(), Toast.LENGTH_LONG).show();
        return kotlin.Unit.INSTANCE;
    }
}
