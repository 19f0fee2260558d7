/*
 * Coroutine body that hides the bottom sheet through its controller and then resets the
 * edit-comment action to IDLE. Its steps run in the reverse order of the set-then-show steps in
 * EditCommentDeleteLambda and EditCommentSaveLambda. create copies both captured references into a
 * new instance for the given continuation, and invoke creates that instance and runs it at once
 * with Unit.
 */
package app.checkin.comment;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.ui.bottomsheet.BottomSheetController;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Never suspends: it runs to completion in one call and always returns Unit.INSTANCE.
 */
@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.EditCommentScreenKt$EditCommentScreenContent$4$1$2$3$1", f = "EditCommentScreen.kt", l = {}, m = "invokeSuspend")
public final class EditCommentIdleLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BottomSheetController onDone;
    public final MutableState<EditCommentAction> state;

    public EditCommentIdleLambda(BottomSheetController bottomSheetController, MutableState<EditCommentAction> mutableState, Continuation<? super EditCommentIdleLambda> continuation) {
        super(2, (Continuation) continuation);
        this.onDone = bottomSheetController;
        this.state = mutableState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EditCommentIdleLambda(this.onDone, this.state, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EditCommentIdleLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If a failed Result is passed in, it is rethrown before the sheet is touched.
        ResultKt.throwOnFailure(obj);
        // Because hide is called before the reset, the action still holds its previous value while
        // hide runs.
        this.onDone.hide();
        EditCommentAction action = EditCommentAction.IDLE;
        this.state.setValue(action);
        return Unit.INSTANCE;
    }
}
