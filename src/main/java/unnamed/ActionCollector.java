/*
 * Adapts a stored action into a value collector. Each emitted value goes to the action, and the
 * result is reduced to Unit unless the action reports that it suspended.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ActionCollector implements ValueCollector {
   public final SuspendAction action;

   public ActionCollector(CollectAction action) {
      super();
      this.action = action;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      Object result = this.action.invoke(completion, value);
      if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }
}
