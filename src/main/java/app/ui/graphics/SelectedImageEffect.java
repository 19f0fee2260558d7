/*
 * Coroutine body that passes an already chosen image URI straight to the state's image setter and
 * then asks the state to navigate to the detail view, without copying the image first. create
 * makes a new instance bound to the same state and URI, invoke runs it at once, and invokeSuspend
 * finishes without suspending and returns Unit.
 */
package app.ui.graphics;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import android.net.Uri;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowScreenKt$ZendaRixFlowContent$3$1", f = "ZendaRixFlowScreen.kt", l = {}, m = "invokeSuspend")
public final class SelectedImageEffect extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Uri $uri;
    public final ZendaRixFlowUiState state;

    public SelectedImageEffect(ZendaRixFlowUiState state, Uri uri, Continuation<? super SelectedImageEffect> continuation) {
        super(2, (Continuation) continuation);
        this.state = state;
        this.$uri = uri;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SelectedImageEffect(this.state, this.$uri, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs a newly created instance from create, with the same state and URI.
        return ((SelectedImageEffect) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // The URI is set before navigation is requested.
        this.state.getOnSetImage().invoke(this.$uri);
        this.state.getOnNavigateToDetail().invoke();
        return Unit.INSTANCE;
    }
}
