/*
 * Runs a one-shot action in a coroutine scope on the account settings screen: it hides the bottom
 * sheet through its controller and then calls the state's onDeleteAccountClick callback. create
 * ignores the scope argument and builds a new instance that carries the same controller and state,
 * which invoke then runs immediately.
 */
package org.lanmenia.telviren.screens.settings.account;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.ui.bottomsheet.BottomSheetController;

@DebugMetadata(c = "org.lanmenia.telviren.screens.settings.account.AccountSettingsScreenKt$AccountSettingsContent$4$1$1", f = "AccountSettingsScreen.kt", l = {}, m = "invokeSuspend")
public final class AccountSettingsContentEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Controller whose sheet is hidden before the delete callback runs.
    public final BottomSheetController callback;
    public final AccountSettingsUiState state;

    public AccountSettingsContentEffect(BottomSheetController bottomSheetController, AccountSettingsUiState accountSettingsUiState, Continuation<? super AccountSettingsContentEffect> continuation) {
        super(2, (Continuation) continuation);
        this.callback = bottomSheetController;
        this.state = accountSettingsUiState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AccountSettingsContentEffect(this.callback, this.state, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AccountSettingsContentEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Hiding comes first, so the sheet is dismissed before the delete action starts; swapping
        // the calls would start deletion while the sheet is still shown. Nothing here suspends, so
        // the body finishes in a single step.
        this.callback.hide();
        this.state.onDeleteAccountClick.invoke();
        return Unit.INSTANCE;
    }
}
