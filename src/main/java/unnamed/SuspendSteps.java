package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/** Works through the input's items one suspending step at a time, reporting progress as it goes. */
public final class SuspendSteps {
    private SuspendSteps() {
    }

    /**
     * Applies input.step to each item in order, adds each result to target, keeps state.progress
     * at the fraction done, and returns a ResultHolder with the count and the final fraction.
     */
    public static Object execute(StateHolder state, InputSource input, TargetHolder target, Continuation completion) {
        SuspendContinuation frame;
        if (completion instanceof SuspendContinuation && (((SuspendContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation(completion);
        }
        Object result = frame.pending;
        ResultHolder outcome;
        int index;
        float fraction;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                outcome = new ResultHolder();
                index = 0;
                fraction = 0f;
                state.progress = 0f;
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                state = frame.state;
                input = frame.input;
                target = frame.target;
                outcome = frame.outcome;
                index = frame.index;
                fraction = frame.fraction;
                target.add(result);
                index++;
                fraction = (float) index / input.items.size();
                state.progress = fraction;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (index < input.items.size()) {
            frame.state = state;
            frame.input = input;
            frame.target = target;
            frame.outcome = outcome;
            frame.index = index;
            frame.fraction = fraction;
            frame.label = 1;
            result = input.step.invoke(input.items.get(index), frame);
            if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
                return result;
            }
            target.add(result);
            index++;
            fraction = (float) index / input.items.size();
            state.progress = fraction;
        }
        outcome.processed = index;
        outcome.progress = fraction;
        return outcome;
    }
}
