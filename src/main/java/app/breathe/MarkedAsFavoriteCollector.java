package app.breathe;

import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel;

import app.screens.toolbox.HomeTool;

import La.F_2;

@Ra.e_2(c = "org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel$isMarkedAsFavorite$1", f = "BreatheDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class MarkedAsFavoriteCollector extends Ra.i_2 implements Ya.p_2 {
    public Object pendingValue;
    public final BreatheDetailViewModel viewModel;

    public MarkedAsFavoriteCollector(BreatheDetailViewModel breatheDetailViewModel, Pa.d_2<? super MarkedAsFavoriteCollector> continuation) {
        super(2, (Pa.d_2) continuation);
        viewModel = breatheDetailViewModel;
    }

    @Override
    public final Pa.d_2<F_2> create(Object obj, Pa.d_2<?> continuation) {
        final MarkedAsFavoriteCollector collector = new MarkedAsFavoriteCollector(viewModel, (Pa.d_2) continuation);
        // A fresh instance holds the received argument so invokeSuspend can read it; instances are
        // not reused across calls.
        collector.pendingValue = obj;
        return (Pa.d_2<F_2>) (Pa.d_2) collector;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // An argument that is not a HomeTool.Breathe fails with ClassCastException here.
        return ((MarkedAsFavoriteCollector) (Object) create((HomeTool.Breathe) obj, (Pa.d_2) obj2)).invokeSuspend(F_2.a);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        La.r_2.b(obj);
        final HomeTool.Breathe tool = (HomeTool.Breathe) pendingValue;
        return viewModel.toolsRepository.isFavorite(tool);
    }
}
