/*
 * Saves each emitted grateful-moment tool through the view model's shared repository. create
 * stores the value in a new instance bound to the same view model, and invokeSuspend casts it back
 * and passes it to save, then returns Unit without suspending, so save has been called by the time
 * invoke returns.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia.grateful.detail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.screens.toolbox.HomeTool;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.quaravia.grateful.detail.GratefulDetailViewModel$2", f = "GratefulDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class GratefulDetailSaver extends SuspendLambda implements Function2<HomeTool.GratefulMomentTool, Continuation<? super Unit>, Object> {
    // Untyped because create takes Object; cast to HomeTool.GratefulMomentTool in invokeSuspend,
    // where a value of another type throws ClassCastException.
    public Object gratefulMomentTool;
    public final GratefulDetailViewModel viewModel;

    public GratefulDetailSaver(GratefulDetailViewModel gratefulDetailViewModel, Continuation<? super GratefulDetailSaver> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = gratefulDetailViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        GratefulDetailSaver gratefulDetailSaver = new GratefulDetailSaver(this.viewModel, (Continuation) continuation);
        gratefulDetailSaver.gratefulMomentTool = obj;
        return (Continuation<Unit>) (Continuation) gratefulDetailSaver;
    }

    @Override
    public final Object invoke(HomeTool.GratefulMomentTool gratefulMomentTool, Continuation<? super Unit> continuation) {
        return ((GratefulDetailSaver) (Object) create(gratefulMomentTool, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        HomeTool.GratefulMomentTool gratefulMomentTool = (HomeTool.GratefulMomentTool) this.gratefulMomentTool;
        // sharedRepository is read from the view model on each call, and a value emitted twice is
        // passed to save twice.
        this.viewModel.sharedRepository.save(gratefulMomentTool);
        return Unit.INSTANCE;
    }
}
