/*
 * Holds the state of a suspended flingToIndex call on a SnapperFlingBehavior and resumes that
 * call.
 */
package ui.snapper;

import animation.SnapAnimationSpec;

import coroutines.jvm.ContinuationImpl;
import Ra.DebugMetadata;

@DebugMetadata(c = "dev.chrisbanes.snapper.SnapperFlingBehavior", f = "SnapperFlingBehavior.kt", l = {406, 416}, m = "flingToIndex")
public final class FlingToIndexContinuation extends ContinuationImpl {
    // snapper, velocity, animationSpec and stepIndex keep the fling's values across suspension so
    // the resumed call can continue.
    public SnapperFlingBehavior snapper;
    public final SnapperFlingBehavior owner;
    public float velocity;
    public int label;
    public SnapAnimationSpec animationSpec;
    public int stepIndex;
    public Object result;

    public FlingToIndexContinuation(SnapperFlingBehavior behavior, ContinuationImpl completion) {
        super(completion);
        this.owner = behavior;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.flingToIndex(null, 0, 0.0f, this);
    }
}
