package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * A value computed on first use by its initializer, once, under a lock. currentValue holds
 * LazyMarkers.UNINITIALIZED until then, so callers can tell whether it was built.
 */
public final class LazyValue implements Lazy<Object> {
    public volatile Object currentValue = LazyMarkers.UNINITIALIZED;
    private Function0<?> initializer;

    public LazyValue(Function0<?> initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        Object value = this.currentValue;
        if (value != LazyMarkers.UNINITIALIZED) {
            return value;
        }
        synchronized (this) {
            if (this.currentValue == LazyMarkers.UNINITIALIZED) {
                this.currentValue = this.initializer.invoke();
                // The initializer is dropped so whatever it captured can be collected.
                this.initializer = null;
            }
            return this.currentValue;
        }
    }

    @Override
    public boolean isInitialized() {
        return this.currentValue != LazyMarkers.UNINITIALIZED;
    }
}
