/*
 * Coroutine lambda that asks the view model's tools repository whether a given rethink tool is a
 * favorite. invoke casts its first argument to HomeTool.RethinkTool and builds a fresh instance
 * through create, which keeps the view model and stores the tool in L$0. It then runs
 * invokeSuspend with Unit.
 */
package app.rethink.detail;

import kotlin.Unit;

import app.screens.toolbox.HomeTool;

import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel$isMarkedAsFavorite$2", f = "RethinkDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class IsMarkedAsFavoriteContinuation extends SuspendLambda implements Function2 {
    public Object L$0;
    // Shared with every copy that create makes; invokeSuspend reads its toolsRepository field
    // directly.
    public final RethinkDetailViewModel viewModel;

    @Override
    public final Object invoke(Object rethinkTool, Object continuation) {
        return ((IsMarkedAsFavoriteContinuation) (Object) create((HomeTool.RethinkTool) rethinkTool, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public IsMarkedAsFavoriteContinuation(RethinkDetailViewModel rethinkDetailViewModel, Continuation<? super IsMarkedAsFavoriteContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = rethinkDetailViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        IsMarkedAsFavoriteContinuation isMarkedAsFavoriteContinuation = new IsMarkedAsFavoriteContinuation(this.viewModel, (Continuation) continuation);
        isMarkedAsFavoriteContinuation.L$0 = obj;
        return (Continuation<Unit>) (Continuation) isMarkedAsFavoriteContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the resume value carries a failure, so a failed result
        // stops here before the repository is queried.
        ResultKt.throwOnFailure(obj);
        // The repository's answer is returned as is. The cast throws if L$0 holds anything other
        // than a RethinkTool.
        return this.viewModel.toolsRepository.isFavorite((HomeTool.RethinkTool) this.L$0);
    }
}
