/*
 * Adapts a two-argument measure policy to MeasurePolicyBase: each measure copies layout direction,
 * density and font scale into the owner's shared ScopeState, runs the policy with the constraints,
 * and wraps the result with an index in a TrackedLayoutResult.
 */
package unnamed;

import java.util.List;

public final class MeasurePolicyNode extends MeasurePolicyBase {
    public final LayoutState owner;
    public final Callback2 policy;

    public MeasurePolicyNode(LayoutState holder, Callback2 receiver, String contentDescription) {
        super(contentDescription);
        this.owner = holder;
        this.policy = receiver;
    }

    @Override
    public final LayoutResult measure(LayoutScope scope, List measurables, long constraints) {
        LayoutState owner = this.owner;
        ScopeState state = owner.scope;
        state.layoutDirection = scope.getLayoutDirection();
        state.density = scope.getDensity();
        state.fontScale = scope.getFontScale();
        boolean lookingAhead = scope.isLookingAhead();
        Callback2 policy = this.policy;
        // Outside lookahead, a root with a lookahead root runs the policy against lookaheadScope
        // and tracks lookaheadIndex with flag 0; otherwise it uses currentIndex and flag 1. Each
        // index is reset to 0 before the call and read after it.
        if (!lookingAhead && owner.root.lookaheadRoot != null) {
            owner.lookaheadIndex = 0;
            LayoutResult result = (LayoutResult) policy.invoke(owner.lookaheadScope, new ConstraintsValue(constraints));
            int it = owner.lookaheadIndex;
            return new TrackedLayoutResult(result, owner, it, result, (byte)0);
        }
        owner.currentIndex = 0;
        LayoutResult result = (LayoutResult) policy.invoke(state, new ConstraintsValue(constraints));
        int it = owner.currentIndex;
        return new TrackedLayoutResult(result, owner, it, result, (byte)1);
    }

}
