package app.rethink.detail;

import La.F_2;

import app.screens.toolbox.HomeTool;

import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel;

/**
 * Suspend step that takes a HomeTool.RethinkTool and returns toolsRepository.isFavorite for it,
 * using the repository held by viewModel. Its suspension-point list l is empty.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel$isMarkedAsFavorite$2", f = "RethinkDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class IsMarkedAsFavoriteContinuation extends Ra.i_2 implements Ya.p_2 {
    public Object L$0;
    public final RethinkDetailViewModel viewModel;

    @Override
    public final Object invoke(Object rethinkTool, Object continuation) {
        return ((IsMarkedAsFavoriteContinuation) (Object) create((HomeTool.RethinkTool) rethinkTool, (Pa.d_2) continuation)).invokeSuspend(F_2.a);
    }

    public IsMarkedAsFavoriteContinuation(RethinkDetailViewModel rethinkDetailViewModel, Pa.d_2<? super IsMarkedAsFavoriteContinuation> continuation) {
        super(2, (Pa.d_2) continuation);
        this.viewModel = rethinkDetailViewModel;
    }

    @Override
    public final Pa.d_2<F_2> create(Object obj, Pa.d_2<?> continuation) {
        IsMarkedAsFavoriteContinuation isMarkedAsFavoriteContinuation = new IsMarkedAsFavoriteContinuation(this.viewModel, (Pa.d_2) continuation);
        // The tool is stored here and cast back in invokeSuspend, so the argument must be a
        // HomeTool.RethinkTool or the cast throws ClassCastException.
        isMarkedAsFavoriteContinuation.L$0 = obj;
        return (Pa.d_2<F_2>) (Pa.d_2) isMarkedAsFavoriteContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(obj);
        return this.viewModel.toolsRepository.isFavorite((HomeTool.RethinkTool) this.L$0);
    }
}
