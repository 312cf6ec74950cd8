package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventBus {
   public final SharedEventFlow channel = SharedFlows.create(
      1, OverflowPolicy.DROP_OLDEST
   );

   public final Object send(AppMessage message, Continuation completion) {
      Object result = this.channel.emit(message, completion);
      if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }

   public final void emit(AppMessage message) {
      this.channel.tryEmit(message);
   }
}
