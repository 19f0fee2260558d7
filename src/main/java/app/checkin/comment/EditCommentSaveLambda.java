/*
 * Coroutine body that records SAVE as the current edit-comment action in the MutableState, calls
 * the dismiss callback and then shows the bottom sheet. It matches EditCommentDeleteLambda step
 * for step, so the stored action is the only difference between the two. create copies the three
 * captured references into a new instance for the given continuation, and invoke creates that
 * instance and runs it at once with Unit.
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
@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.EditCommentScreenKt$EditCommentScreenContent$4$1$1$2$2$1", f = "EditCommentScreen.kt", l = {}, m = "invokeSuspend")
public final class EditCommentSaveLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DismissCallback onDismiss;
    public final BottomSheetController onDone;
    public final MutableState<EditCommentAction> state;

    public EditCommentSaveLambda(DismissCallback dismissCallback, BottomSheetController bottomSheetController, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.onDismiss = dismissCallback;
        this.onDone = bottomSheetController;
        this.state = mutableState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EditCommentSaveLambda(this.onDismiss, this.onDone, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EditCommentSaveLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If a failed Result is passed in, it is rethrown and nothing changes.
        ResultKt.throwOnFailure(obj);
        EditCommentAction action = EditCommentAction.SAVE;
        // The action is stored before show is called, so the state already reads SAVE when the
        // sheet is shown.
        this.state.setValue(action);
        this.onDismiss.invoke();
        this.onDone.show();
        return Unit.INSTANCE;
    }
}
