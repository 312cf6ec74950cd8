// Stand-in for androidx.compose.runtime.Composer with its Recomposer and the Android renderer (Compose runtime and
// UI, not served). It keeps a real slot table: groups by key, remembered values and the values change checks
// compare. Each pass rebuilds the screen as plain views in the root; a write to a state read in a pass posts a new pass.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class UiComposer {
    private static UiComposer composing;

    private final ViewGroup root;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Group rootGroup = new Group(null);
    private final ArrayDeque<Group> groups = new ArrayDeque<>();
    private Consumer<UiComposer> content;
    private ViewGroup parent;
    private boolean pending;

    public UiComposer(ViewGroup root) {
        this.root = root;
    }

    static void recordRead(Set<UiComposer> readers) {
        if (composing != null) {
            readers.add(composing);
        }
    }

    static void invalidateAll(Set<UiComposer> readers) {
        for (UiComposer composer : readers.toArray(new UiComposer[0])) {
            if (!composer.pending) {
                composer.pending = true;
                composer.handler.post(composer::recompose);
            }
        }
    }

    public void setContent(Consumer<UiComposer> content) {
        this.content = content;
        recompose();
    }

    public void recompose() {
        pending = false;
        UiComposer previous = composing;
        composing = this;
        root.removeAllViews();
        parent = root;
        rootGroup.start();
        groups.push(rootGroup);
        try {
            content.accept(this);
        } finally {
            groups.pop().end();
            composing = previous;
        }
    }

    // Views are rebuilt on every pass, so no group may be skipped.
    public boolean shouldExecute(int flags, boolean parametersChanged) {
        return true;
    }

    public void skipToGroupEnd() {
        Group group = groups.peek();
        group.slot = group.slots.size();
        group.child = group.children.size();
    }

    public void startReplaceGroup(int key) {
        startGroup(key);
    }

    public void endReplaceGroup(boolean unused) {
        groups.pop().end();
    }

    /** Starts the group of the key, taking the one of the last pass (with its slots) when it comes next or later. */
    public void startGroup(Object key) {
        Group outer = groups.peek();
        Group group = new Group(key);
        for (int i = outer.child; i < outer.children.size(); i++) {
            if (Objects.equals(outer.children.get(i).key, key)) {
                group = outer.children.remove(i);
                break;
            }
        }
        outer.children.add(outer.child++, group);
        group.start();
        groups.push(group);
    }

    public void endGroup() {
        groups.pop().end();
    }

    public Object rememberedValue() {
        Group group = groups.peek();
        if (group.slot == group.slots.size()) {
            group.slots.add(ComposerDefaults.EMPTY);
        }
        return group.slots.get(group.slot++);
    }

    public void updateRememberedValue(Object value) {
        Group group = groups.peek();
        group.slots.set(group.slot - 1, value);
    }

    public boolean changed(Object value) {
        if (Objects.equals(rememberedValue(), value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public boolean changedInt(int value) {
        return changed(value);
    }

    public Object remember(Supplier<Object> factory) {
        Object value = rememberedValue();
        if (value == ComposerDefaults.EMPTY) {
            value = factory.get();
            updateRememberedValue(value);
        }
        return value;
    }

    public Context getContext() {
        return root.getContext();
    }

    public void addView(View view) {
        parent.addView(view);
    }

    public void inside(ViewGroup container, Runnable children) {
        addView(container);
        ViewGroup outer = parent;
        parent = container;
        children.run();
        parent = outer;
    }

    private static final class Group {
        final Object key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        int slot;
        int child;

        Group(Object key) {
            this.key = key;
        }

        void start() {
            slot = 0;
            child = 0;
        }

        void end() {
            slots.subList(slot, slots.size()).clear();
            children.subList(child, children.size()).clear();
        }
    }
}
