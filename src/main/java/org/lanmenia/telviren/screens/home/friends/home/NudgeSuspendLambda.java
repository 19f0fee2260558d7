/*
 * Handles the result of a nudge request on the friends home screen. create and invoke copy the
 * view model and the nudged friend into a new instance that holds the emitted Resource, then run
 * invokeSuspend once without suspending. Only a Resource.Success has any effect: the selected
 * filter flow is reset to an empty friend, the nudge is logged to analytics, and a success event
 * carrying the friend's name is sent. Every other resource passes through and nothing is done.
 */
package org.lanmenia.telviren.screens.home.friends.home;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import analytics.AnalyticsEvent;

import app.data.converter.Friend;

import app.remote2.Resource;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel$onNudge$1",
    f = "FriendHomeViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class NudgeSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create to the emitted Resource; an instance built only by the constructor leaves it
    // null.
    public Object event;
    public final FriendHomeViewModel viewModel;
    public final Friend nudge;

    public NudgeSuspendLambda(FriendHomeViewModel viewModel, Friend friend, Continuation<? super NudgeSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.nudge = friend;
    }

    @Override
    public Continuation<Unit> create(Object object, Continuation<?> continuation) {
        NudgeSuspendLambda lambda = new NudgeSuspendLambda(viewModel, nudge, (Continuation) continuation);
        lambda.event = object;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        return ((NudgeSuspendLambda) (Object) create((Resource) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        if (((Resource) event) instanceof Resource.Success) {
            MutableStateFlow mutableStateFlow = viewModel.selectedFilter;
            Object v;
            // Reset the state to an empty friend once the nudge went through.
            do {
                // The compare-and-set loop reads again and retries whenever another write lands
                // between the read and the set.
                v = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(v, Friend.Companion.empty()));
            viewModel.log.logEvent(AnalyticsEvent.FRIEND_NUDGED, null);
            viewModel.sendEvent(new FriendHomeViewModel.Event.SuccessfulNudge(nudge.name));
        }
        return Unit.INSTANCE;
    }
}
