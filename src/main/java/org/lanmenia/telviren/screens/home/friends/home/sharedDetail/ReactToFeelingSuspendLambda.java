package org.lanmenia.telviren.screens.home.friends.home.sharedDetail;

import La.F_2;
import La.o_2;
import La.r_2;

import Ma.q_2;

import Pa.d_2;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;

import app.data.converter.Friend;
import app.data.converter.FriendReaction;

import java.util.ArrayList;

import org.lanmenia.telviren.data.local.entity.Mood;

import app.remote2.Resource;

@Ra.e_2(
    c = "org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailViewModel$onReactToFeeling$1",
    f = "FriendShareDetailViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ReactToFeelingSuspendLambda extends Ra.i_2 implements Ya.p_2 {
    public Object event;
    public final Friend feed;
    public final String reaction;
    public final FriendShareDetailViewModel viewModel;

    public ReactToFeelingSuspendLambda(Friend friend, String string, FriendShareDetailViewModel viewModel, d_2<? super ReactToFeelingSuspendLambda> continuation) {
        this.feed = friend;
        this.reaction = string;
        this.viewModel = viewModel;
        super(2, (d_2) continuation);
    }

    @Override
    public d_2<F_2> create(Object object, d_2<?> continuation) {
        ReactToFeelingSuspendLambda lambda = new ReactToFeelingSuspendLambda(feed, reaction, viewModel, (d_2) continuation);
        lambda.event = object;
        return (d_2<F_2>) (d_2) lambda;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        return ((ReactToFeelingSuspendLambda) (Object) create((Resource) object, (d_2) object2)).invokeSuspend(F_2.a);
    }

    @Override
    public Object invokeSuspend(Object object) {
        r_2.b(object);
        if (((Resource) event) instanceof Resource.Success) {
            String emoji;
            FriendReaction myLastReaction = feed.myLastReaction;
            emoji = myLastReaction != null ? myLastReaction.emoji : null;
            // Added only when a reaction replaces none; otherwise edited, or removed when the new one is empty.
            AnalyticsEvent eventType = emoji != null && emoji.length() != 0 || reaction == null || reaction.length() <= 0
                    ? reaction != null && reaction.length() != 0 ? AnalyticsEvent.FRIEND_REACTION_EDITED : AnalyticsEvent.FRIEND_REACTION_REMOVED
                    : AnalyticsEvent.FRIEND_REACTION_ADDED;
            AnalyticsLogger analyticsLogger = viewModel.log;
            String str = reaction;
            // A null reaction is logged as an empty string, so reaction_emoji is never null.
            if (str == null) {
                str = "";
            }
            Iterable<Mood> moods = (Iterable) feed.friendLastCheckInMoods;
            ArrayList moodNames = new ArrayList(q_2.u(moods, 10));
            for (Mood mood : moods) {
                moodNames.add(mood.getName());
            }
            // mood_name carries every mood name from the friend's last check-in, in iteration
            // order.
            o_2[] pairs = {
                new o_2<>("reaction_emoji", str),
                new o_2<>("mood_name", moodNames)
            };
            analyticsLogger.logEvent(eventType, Ma.I_2.p(pairs));
            viewModel.sendEvent(FriendShareDetailViewModel.ViewEvent.ReactToFeelingFinished.instance);
        }
        return F_2.a;
    }
}
