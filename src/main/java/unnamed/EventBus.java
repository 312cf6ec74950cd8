/*
 * Broadcasts app messages through a shared flow that replays the latest message to new collectors
 * and drops the oldest one when full, so senders are not held up by slow collectors.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventBus {
   public final MutableSharedFlow channel = SharedFlowKt.MutableSharedFlow(
      1, 0, BufferOverflow.DROP_OLDEST
   );

   public final Object send(AppMessage message, Continuation completion) {
      Object result = this.channel.emit(message, completion);
      if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }

   /**
    * Non-suspending send; the tryEmit result is not checked.
    */
   public final void emit(AppMessage message) {
      this.channel.tryEmit(message);
   }
}
