/*
 * Continuation used with SuspendSteps.execute: on resume it stores the result in pending, sets the
 * top bit of label, and calls execute again with this object and null for the other arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationBase {
   public StateHolder state;
   public InputSource input;
   public TargetHolder target;
   public ResultHolder outcome;
   public int index;
   public float fraction;
   public Object pending;
   public int label;

   public SuspendContinuation(Continuation $completion) {
      super($completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.pending = $result;
      this.label |= Integer.MIN_VALUE;
      return SuspendSteps.execute(null, null, null, this);
   }
}
