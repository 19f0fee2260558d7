package app.checkin.comment;

import La.F_2;

import rc.E_2;

/**
 * Never suspends: it runs to completion in one call and always returns F_2.a.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.EditCommentScreenKt$EditCommentScreenContent$onCancelEvent$1$1", f = "EditCommentScreen.kt", l = {}, m = "invokeSuspend")
public final class EditCommentCancelLambda extends Ra.i_2 implements Ya.p_2 {
    public final DismissCallback onDismiss;
    public final EditCommentUiState uiState;

    public EditCommentCancelLambda(DismissCallback dismissCallback, EditCommentUiState editCommentUiState, Pa.d_2 continuation) {
        super(2, continuation);
        this.onDismiss = dismissCallback;
        this.uiState = editCommentUiState;
    }

    @Override
    public final Pa.d_2<F_2> create(Object obj, Pa.d_2<?> continuation) {
        // The first argument is ignored; the new block shares the same captured references.
        return (Pa.d_2<F_2>) (Pa.d_2) new EditCommentCancelLambda(this.onDismiss, this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EditCommentCancelLambda) (Object) create((E_2) scope, (Pa.d_2) continuation)).invokeSuspend(F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(obj);
        // Dismissal runs before navigating back; no action is recorded, unlike save and delete.
        this.onDismiss.invoke();
        this.uiState.onBackClick.invoke();
        return F_2.a;
    }
}
