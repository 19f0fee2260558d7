/*
 * Turns each FriendModal request into a UI event on the main view model: the modal's data is
 * copied into the matching FriendShareState and sent as a ShowSheet event. create stores the
 * incoming modal in event on a new instance that shares the same view model, and invoke runs it at
 * once. Modal types not tested below produce no event.
 */
package org.lanmenia.telviren.screens.main;

import app.bottomsheet.FriendModal;
import app.bottomsheet.FriendShareState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "org.lanmenia.telviren.screens.main.MainViewModel$listenAndDisplayFriendsModals$3", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class FriendsModalsCollector extends SuspendLambda implements Function2<FriendModal, Continuation<? super Unit>, Object> {
    // The modal handed to create; invokeSuspend reads it once and casts it.
    public Object event;
    public final MainViewModel viewModel;

    public FriendsModalsCollector(Continuation continuation, MainViewModel mainViewModel) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FriendsModalsCollector friendsModalsCollector = new FriendsModalsCollector(continuation, this.viewModel);
        friendsModalsCollector.event = obj;
        return (Continuation<Unit>) (Continuation) friendsModalsCollector;
    }

    @Override
    public final Object invoke(FriendModal friendModal, Continuation<? super Unit> continuation) {
        return ((FriendsModalsCollector) (Object) create(friendModal, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        FriendModal friendModal = (FriendModal) this.event;
        // This check stands alone rather than heading the chain below, so the chain is still
        // tested after a ShareLinkModal is handled. A value reaches a later branch only if it is
        // also an instance of that type.
        if (friendModal instanceof FriendModal.ShareLinkModal) {
            this.viewModel.sendEvent(new MainViewModel.UiEvent.ShowSheet(new FriendShareState.FriendShareLink(((FriendModal.ShareLinkModal) friendModal).getGeneratedLink())));
        }
        if (friendModal instanceof FriendModal.FriendCodeModal) {
            this.viewModel.sendEvent(new MainViewModel.UiEvent.ShowSheet(new FriendShareState.FriendCodeEntry(((FriendModal.FriendCodeModal) friendModal).getFriendCode(), ((FriendModal.FriendCodeModal) friendModal).getShareSource(), ((FriendModal.FriendCodeModal) friendModal).getMessage())));
        } else if (friendModal instanceof FriendModal.AddFriendIntroModal) {
            this.viewModel.sendEvent(new MainViewModel.UiEvent.ShowSheet(new FriendShareState.FriendIntro(((FriendModal.AddFriendIntroModal) friendModal).getGeneratedLink())));
        } else if (friendModal instanceof FriendModal.ShareFeelingWithFriendModal) {
            // onShareCheckIn is forwarded untouched into the sheet state, together with the friend
            // and the check-in.
            this.viewModel.sendEvent(new MainViewModel.UiEvent.ShowSheet(new FriendShareState.FriendShareMoodWithSingleFriend(((FriendModal.ShareFeelingWithFriendModal) friendModal).getFriend(), ((FriendModal.ShareFeelingWithFriendModal) friendModal).getCheckIn(), ((FriendModal.ShareFeelingWithFriendModal) friendModal).getOnShareCheckIn())));
        }
        return Unit.INSTANCE;
    }
}
