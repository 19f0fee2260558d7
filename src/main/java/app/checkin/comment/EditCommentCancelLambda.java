/*
 * Coroutine body that calls the dismiss callback and then the back action stored in the
 * EditCommentUiState. create copies the two captured references into a fresh instance bound to the
 * given continuation. invoke builds that instance and runs its body at once with Unit. Each launch
 * therefore runs on its own copy, while the captured callbacks themselves are shared.
 */
package app.checkin.comment;

import kotlin.Unit;
import app.checkin.describe.DismissCallback;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Never suspends: it runs to completion in one call and always returns Unit.INSTANCE.
 */
@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.EditCommentScreenKt$EditCommentScreenContent$onCancelEvent$1$1", f = "EditCommentScreen.kt", l = {}, m = "invokeSuspend")
public final class EditCommentCancelLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DismissCallback onDismiss;
    public final EditCommentUiState uiState;

    public EditCommentCancelLambda(DismissCallback dismissCallback, EditCommentUiState editCommentUiState, Continuation continuation) {
        super(2, continuation);
        this.onDismiss = dismissCallback;
        this.uiState = editCommentUiState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EditCommentCancelLambda(this.onDismiss, this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only cast, so any value that is not a CoroutineScope throws
        // ClassCastException before the body runs.
        return ((EditCommentCancelLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If a failed Result is passed in, it is rethrown before either callback runs.
        ResultKt.throwOnFailure(obj);
        this.onDismiss.invoke();
        this.uiState.onBackClick.invoke();
        return Unit.INSTANCE;
    }
}
