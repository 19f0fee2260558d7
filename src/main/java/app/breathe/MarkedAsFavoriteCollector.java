/*
 * A coroutine body that receives a HomeTool.Breathe value and returns whether the view model's
 * tools repository marks that tool as a favorite. create stores the incoming value in pendingValue
 * on a new instance, and invokeSuspend reads it back from there.
 */
package app.breathe;

import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel;

import app.screens.toolbox.HomeTool;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel$isMarkedAsFavorite$1", f = "BreatheDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class MarkedAsFavoriteCollector extends SuspendLambda implements Function2 {
    public Object pendingValue;
    public final BreatheDetailViewModel viewModel;

    public MarkedAsFavoriteCollector(BreatheDetailViewModel breatheDetailViewModel, Continuation<? super MarkedAsFavoriteCollector> continuation) {
        super(2, (Continuation) continuation);
        viewModel = breatheDetailViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        final MarkedAsFavoriteCollector collector = new MarkedAsFavoriteCollector(viewModel, (Continuation) continuation);
        // The value must be stored before invokeSuspend runs, since that method casts pendingValue
        // to HomeTool.Breathe.
        collector.pendingValue = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to HomeTool.Breathe here, so a value of any other type fails
        // with ClassCastException before the repository is asked.
        return ((MarkedAsFavoriteCollector) (Object) create((HomeTool.Breathe) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        final HomeTool.Breathe tool = (HomeTool.Breathe) pendingValue;
        // Whatever isFavorite returns becomes the body's result.
        return viewModel.toolsRepository.isFavorite(tool);
    }
}
