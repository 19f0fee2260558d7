/*
 * Keeps the values that snapNearestCenterMood needs across its suspension points, including the
 * nearest center, a packed offset and two function references. Resuming goes through
 * invokeSuspend, which calls the function again with this object as its continuation.
 */
package app.mood.grid;

import android.graphics.PointF;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

// Suspension state of ZalbeNorCellUtilsKt.snapNearestCenterMood.
@DebugMetadata(c = "org.lanmenia.telviren.moodkit.animatedgrid.ZalbeNorCellUtilsKt", f = "ZalbeNorCellUtils.kt", l = {168,
        169}, m = "snapNearestCenterMood-1hIXUjU")
public final class SnapNearestContinuation extends ContinuationImpl {
    public Object cellValue;
    public Object zalbeNor;
    public Function2 moodMapper;
    public PointF nearestCenter;
    public long packedOffset;
    public Function0 stateIndex;
    public int suspendResult;

    public SnapNearestContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed value before the function is re-entered.
        this.cellValue = result;
        // Sets only the sign bit and leaves the lower bits as they were, so 1, for example,
        // becomes Integer.MIN_VALUE + 1.
        this.suspendResult |= Integer.MIN_VALUE;
        // Re-enters the function with null and zero arguments and this object as continuation; its
        // result, which may be the suspended marker, goes straight back to the caller.
        return ZalbeNorCellUtilsKt.snapNearestCenterMood(null, null, 0L, null, null, this);
    }
}
