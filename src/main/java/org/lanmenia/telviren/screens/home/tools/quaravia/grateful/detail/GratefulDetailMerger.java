/*
 * Picks one grateful-moment tool out of two: the first argument wins when it is non-null,
 * otherwise the second is returned, even if that is null too. invoke builds a new instance with
 * arity 3, stores both values and runs invokeSuspend straight away; unlike the other lambdas here
 * it holds no view model.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia.grateful.detail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import app.screens.toolbox.HomeTool;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.quaravia.grateful.detail.GratefulDetailViewModel$1", f = "GratefulDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class GratefulDetailMerger extends SuspendLambda implements Function3<HomeTool.GratefulMomentTool, HomeTool.GratefulMomentTool, Continuation<? super HomeTool.GratefulMomentTool>, Object> {
    public HomeTool.GratefulMomentTool primary;
    public HomeTool.GratefulMomentTool fallback;

    // Takes the arity from the caller; invoke always passes 3, for the two values plus the
    // continuation.
    public GratefulDetailMerger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(HomeTool.GratefulMomentTool gratefulMomentTool, HomeTool.GratefulMomentTool gratefulMomentTool2, Continuation<? super HomeTool.GratefulMomentTool> continuation) {
        GratefulDetailMerger gratefulDetailMerger = new GratefulDetailMerger(3, continuation);
        gratefulDetailMerger.primary = gratefulMomentTool;
        gratefulDetailMerger.fallback = gratefulMomentTool2;
        return gratefulDetailMerger.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Both values are read from the fields set by invoke on this same instance.
        HomeTool.GratefulMomentTool gratefulMomentTool = this.primary;
        HomeTool.GratefulMomentTool gratefulMomentTool2 = this.fallback;
        // primary null and fallback F gives F; primary P and fallback F gives P; both null gives
        // null.
        return gratefulMomentTool == null ? gratefulMomentTool2 : gratefulMomentTool;
    }
}
