/*
 * Returns a value chosen by dispatchId each time invoke runs, so one class serves as many
 * different no-argument factories. Many branches build a new object on every call (stores, sets,
 * codecs, counters, serializers for singleton objects), some return Unit, null or a shared
 * instance, and any other id gets a new FallbackValue.
 */
package unnamed;

import kotlin.Unit;
import android.graphics.PathMeasure;
import android.os.Bundle;

import androidx.glance.session.SessionWorker;

import java.lang.annotation.Annotation;
import java.util.HashSet;
import java.util.LinkedHashMap;

public final class DefaultValueProvider implements NullaryFunction {
    public final byte dispatchId;

    /**
     * This form always selects branch 26, which returns EnvironmentFactory.create(); the worker
     * argument is not stored.
     */
    public DefaultValueProvider(SessionWorker worker) {
        this.dispatchId = 26;
    }

    public DefaultValueProvider(final byte dispatchId) {
        this.dispatchId = dispatchId;
    }

    @Override
    public final Object invoke() {
        switch (this.dispatchId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                // The scope is created on DispatcherPool.DEFAULT and passed to cancelScope before
                // it is returned, so callers receive a scope that has already gone through
                // cancellation.
                final ScopeHandle scope = CoroutineHelpers.newScope(DispatcherPool.DEFAULT);
                CoroutineHelpers.cancelScope(scope, null);
                return scope;
            case 4:
                return new SingletonSerializer("androidx.savedstate.serialization.serializers.NullValue", NullValueObject.INSTANCE, new Annotation[0]);
            case 5:
                return new MutableStore();
            case 6:
                return new PathMeasurer(new PathMeasure());
            case 7:
                return null;
            case 8:
                final ContextElement context = ContextDefaults.DEFAULT;
                return EmptyContext.INSTANCE;
            case 9:
                return null;
            case 10:
                return null;
            case 11:
                return Defaults.EMPTY;
            case 12:
                return new MapStore(new LinkedHashMap<>());
            case 13:
                return null;
            case 14:
                return new TypedSerializer(ClassRefs.of(Bundle.class), StringCodec.INSTANCE);
            case 15:
                return new ArrayCodec(StringCodec.INSTANCE);
            case 16:
                return new HashSet<>();
            case 17:
                // Branches 17 to 21 each pair a fixed serial name string with one screen singleton
                // and an empty annotation array; branch 4 does the same for the null-value object.
                return new SingletonSerializer("com.omaawr.tuisku.navigation.Screen.Home", HomeScreen.INSTANCE, new Annotation[0]);
            case 18:
                return new SingletonSerializer("com.omaawr.tuisku.navigation.Screen.Landing", LandingScreen.INSTANCE, new Annotation[0]);
            case 19:
                return new SingletonSerializer("com.omaawr.tuisku.navigation.Screen.Login", LoginScreen.INSTANCE, new Annotation[0]);
            case 20:
                return new SingletonSerializer("com.omaawr.tuisku.navigation.Screen.Port", PortScreen.INSTANCE, new Annotation[0]);
            case 21:
                return new SingletonSerializer("com.omaawr.tuisku.navigation.Screen.Settings", SettingsScreen.INSTANCE, new Annotation[0]);
            // The holders in branches 22 and 23 start at index 0 and count 1L, and each call gets
            // its own mutable instance.
            case 22:
                return new IndexHolder(0);
            case 23:
                return new LongCounter(1L);
            case 24:
                return null;
            case 25:
                return new RecordHolder();
            case 26:
                return EnvironmentFactory.create();
            case 27:
                return new ArrayCodec(ValueCodec.INSTANCE);
            case 28:
                return Unit.INSTANCE;
            // Ids outside 0 to 28, including negative byte values, end up here.
            default:
                return new FallbackValue();
        }
    }
}
