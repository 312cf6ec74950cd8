package unnamed;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Looks up View's attach info field once, when the class loads; null when the platform hides it.
 */
public final class InsetsReflection {
    public static final Field cachedField = find();

    private InsetsReflection() {
    }

    private static Field find() {
        try {
            Field field = View.class.getDeclaredField("mAttachInfo");
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
