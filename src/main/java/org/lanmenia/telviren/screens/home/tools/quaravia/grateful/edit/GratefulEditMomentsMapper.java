/*
 * For each emitted grateful-moment tool, writes the tool's title5 into the view model's text state
 * and returns the tool's moments. create stores the tool in a new instance tied to the same view
 * model, and invokeSuspend does the write and the read in that order without suspending.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia.grateful.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.screens.toolbox.HomeTool;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.quaravia.grateful.edit.GratefulEditViewModel$moments$1", f = "GratefulEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class GratefulEditMomentsMapper extends SuspendLambda implements Function2<HomeTool.GratefulMomentTool, Continuation<?>, Object> {
    public Object gratefulMomentTool;
    public final GratefulEditViewModel viewModel;

    public GratefulEditMomentsMapper(GratefulEditViewModel gratefulEditViewModel, Continuation<? super GratefulEditMomentsMapper> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = gratefulEditViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        GratefulEditMomentsMapper gratefulEditMomentsMapper = new GratefulEditMomentsMapper(this.viewModel, (Continuation) continuation);
        gratefulEditMomentsMapper.gratefulMomentTool = obj;
        return (Continuation<Unit>) (Continuation) gratefulEditMomentsMapper;
    }

    @Override
    public final Object invoke(HomeTool.GratefulMomentTool gratefulMomentTool, Continuation<?> continuation) {
        return ((GratefulEditMomentsMapper) (Object) create(gratefulMomentTool, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Cast from the untyped field; a null tool passes the cast but then fails on title5 with
        // NullPointerException.
        HomeTool.GratefulMomentTool gratefulMomentTool = (HomeTool.GratefulMomentTool) this.gratefulMomentTool;
        // The text state is written before moments are returned, so a caller reading textState
        // after invoke sees the title of the same tool whose moments it received.
        this.viewModel.textState.setValue(gratefulMomentTool.title5);
        return gratefulMomentTool.moments;
    }
}
