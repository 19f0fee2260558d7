package app.ui.graphics;

import runtime.ResultUtils;
import runtime.Unit;

import android.net.Uri;

import coroutines.CoroutineScope;

@Ra.DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowScreenKt$ZendaRixFlowContent$3$1", f = "ZendaRixFlowScreen.kt", l = {}, m = "invokeSuspend")
public final class SelectedImageEffect extends Ra.SuspendLambda2 implements functions.Function2 {
    public final Uri $uri;
    public final ZendaRixFlowUiState state;

    public SelectedImageEffect(ZendaRixFlowUiState state, Uri uri, continuations.Continuation2<? super SelectedImageEffect> continuation) {
        // Arity 2: the coroutine scope and the continuation.
        super(2, (continuations.Continuation2) continuation);
        this.state = state;
        this.$uri = uri;
    }

    @Override
    public final continuations.Continuation2<Unit> create(Object obj, continuations.Continuation2<?> continuation) {
        return (continuations.Continuation2<Unit>) (continuations.Continuation2) new SelectedImageEffect(this.state, this.$uri, (continuations.Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance, so one run never shares resume state with another.
        return ((SelectedImageEffect) (Object) this.create((CoroutineScope) scope, (continuations.Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result.
        ResultUtils.throwOnFailure(obj);
        // The image is set before navigating, so the detail screen sees the new uri.
        this.state.onSetImage.invoke(this.$uri);
        this.state.onNavigateToDetail.invoke();
        return Unit.INSTANCE;
    }
}
