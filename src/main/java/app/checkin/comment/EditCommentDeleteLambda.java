package app.checkin.comment;

import La.F_2;

import M0.t0_2;

import rc.E_2;

import app.ui.bottomsheet.BottomSheetController;

/**
 * Never suspends: it runs to completion in one call and always returns F_2.a.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.EditCommentScreenKt$EditCommentScreenContent$4$1$1$2$1$1", f = "EditCommentScreen.kt", l = {}, m = "invokeSuspend")
public final class EditCommentDeleteLambda extends Ra.i_2 implements Ya.p_2 {
    public final DismissCallback onDismiss;
    public final BottomSheetController onDone;
    public final t0_2<EditCommentAction> state;

    public EditCommentDeleteLambda(DismissCallback dismissCallback, BottomSheetController bottomSheetController, t0_2 mutableState, Pa.d_2 continuation) {
        super(2, continuation);
        this.onDismiss = dismissCallback;
        this.onDone = bottomSheetController;
        this.state = mutableState;
    }

    @Override
    public final Pa.d_2<F_2> create(Object obj, Pa.d_2<?> continuation) {
        // The first argument is ignored; the new block shares the same captured references.
        return (Pa.d_2<F_2>) (Pa.d_2) new EditCommentDeleteLambda(this.onDismiss, this.onDone, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a fresh block, so no state carries over between runs.
        return ((EditCommentDeleteLambda) (Object) create((E_2) scope, (Pa.d_2) continuation)).invokeSuspend(F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(obj);
        // DELETE is recorded before dismissing and showing, so anything those calls trigger
        // already sees it.
        EditCommentAction action = EditCommentAction.DELETE;
        this.state.setValue(action);
        this.onDismiss.invoke();
        this.onDone.show();
        return F_2.a;
    }
}
