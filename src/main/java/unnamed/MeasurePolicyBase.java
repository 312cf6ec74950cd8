package unnamed;

import java.util.List;

/**
 * A measure policy without intrinsic measurements; errorMessage says why they are not supported.
 */
public abstract class MeasurePolicyBase {
    public final String errorMessage;

    protected MeasurePolicyBase(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public abstract LayoutResult measure(LayoutScope scope, List measurables, long constraints);
}
