/*
 * Resume state for a suspending update on SuspendingStore. It records the resumed result, then
 * re-enters update with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuation extends ContinuationBase {
   public String pendingKey;
   public Object result;
   public int label;
   public final SuspendingStore owner;

   public SuspendingContinuation(SuspendingStore owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets only the sign bit, keeping the lower label bits unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.owner.update(null, null, this);
   }
}
