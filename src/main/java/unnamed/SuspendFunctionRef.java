/*
 * Wraps a Function1 receiver as a two-argument function that passes the value and the continuation
 * on to SettingsConversions.suspendConversion0.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;

/** A static function adapted to a one-argument suspend function. */
public final class SuspendFunctionRef extends AdaptedFunctionReference implements Function2 {
    public final byte kind;

    public SuspendFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        // receiver is the bound receiver given to the superclass constructor; it must be a
        // Function1, or this cast throws ClassCastException.
        return SettingsConversions.suspendConversion0((Function1) receiver, value, (Continuation) continuation);
    }
}
