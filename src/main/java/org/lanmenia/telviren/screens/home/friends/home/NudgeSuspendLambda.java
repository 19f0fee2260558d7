package org.lanmenia.telviren.screens.home.friends.home;

import La.F_2;
import La.r_2;

import Pa.d_2;

import analytics.AnalyticsEvent;

import app.data.converter.Friend;

import app.remote2.Resource;

import uc.u0_2;

@Ra.e_2(
    c = "org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel$onNudge$1",
    f = "FriendHomeViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class NudgeSuspendLambda extends Ra.i_2 implements Ya.p_2 {
    public Object event;
    public final FriendHomeViewModel viewModel;
    public final Friend nudge;

    public NudgeSuspendLambda(FriendHomeViewModel viewModel, Friend friend, d_2<? super NudgeSuspendLambda> continuation) {
        this.viewModel = viewModel;
        this.nudge = friend;
        super(2, (d_2) continuation);
    }

    @Override
    public d_2<F_2> create(Object object, d_2<?> continuation) {
        NudgeSuspendLambda lambda = new NudgeSuspendLambda(viewModel, nudge, (d_2) continuation);
        lambda.event = object;
        return (d_2<F_2>) (d_2) lambda;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        return ((NudgeSuspendLambda) (Object) create((Resource) object, (d_2) object2)).invokeSuspend(F_2.a);
    }

    @Override
    public Object invokeSuspend(Object object) {
        r_2.b(object);
        if (((Resource) event) instanceof Resource.Success) {
            u0_2 mutableStateFlow = viewModel.selectedFilter;
            Object v;
            // Reset the state to an empty friend once the nudge went through.
            do {
                v = mutableStateFlow.getValue();
            } while (!mutableStateFlow.a(v, Friend.Companion.empty()));
            // The name in the success event comes from the friend captured when the nudge started,
            // not from the selection that was just cleared.
            viewModel.log.logEvent(AnalyticsEvent.FRIEND_NUDGED, null);
            viewModel.sendEvent(new FriendHomeViewModel.Event.SuccessfulNudge(nudge.name));
        }
        return F_2.a;
    }
}
