/*
 * Runs a coroutine state machine that feeds each item of input to its suspending step, adds each
 * step's result to target and updates progress after each one. The frame keeps the index and the
 * references across suspensions. A resumed call re-enters execute with that frame, whose pending
 * field holds the step's value.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/** Applies input.step to each item in order into target, keeping state.progress; returns a ResultHolder. */
public final class SuspendSteps {
    public static Object execute(StateHolder state, InputSource input, TargetHolder target, Continuation completion) {
        SuspendContinuation frame;
        // The frame is reused only when its high label bit is set, which marks a resumption;
        // clearing that bit leaves the stored label.
        if (completion instanceof SuspendContinuation && (((SuspendContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation(completion);
        }
        Object result = frame.pending;
        ResultKt.throwOnFailure(result);
        if (frame.label == 0) {
            frame.state = state;
            frame.input = input;
            frame.target = target;
            frame.outcome = new ResultHolder();
            // Starts at -1 so that the first loop pass adds nothing and moves on to item 0.
            frame.index = -1;
            state.progress = 0f;
        }
        while (true) {
            if (frame.index >= 0) {
                frame.target.add(result);
                // Example: with four items, after the item at index 1 the fraction is 2/4 = 0.5.
                frame.fraction = (float) (frame.index + 1) / frame.input.items.size();
                frame.state.progress = frame.fraction;
            }
            // With no items the loop stops on its first pass, and processed is 0.
            if (++frame.index >= frame.input.items.size()) {
                break;
            }
            frame.label = 1;
            result = frame.input.step.invoke(frame.input.items.get(frame.index), frame);
            if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        frame.outcome.processed = frame.index;
        frame.outcome.progress = frame.fraction;
        return frame.outcome;
    }
}
