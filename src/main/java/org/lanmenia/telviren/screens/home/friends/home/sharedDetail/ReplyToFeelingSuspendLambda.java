package org.lanmenia.telviren.screens.home.friends.home.sharedDetail;

import La.F_2;
import La.o_2;
import La.r_2;

import Ma.q_2;

import Pa.d_2;

import analytics.AnalyticsEvent;

import app.data.converter.Friend;
import app.data.converter.FriendReaction;

import java.util.ArrayList;

import org.lanmenia.telviren.data.local.entity.Mood;

import app.remote2.Resource;

@Ra.e_2(
    c = "org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailViewModel$onReplyToFeeling$1",
    f = "FriendShareDetailViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ReplyToFeelingSuspendLambda extends Ra.i_2 implements Ya.p_2 {
    public Object event;
    public final Friend feed;
    public final String replyText;
    public final FriendShareDetailViewModel viewModel;

    public ReplyToFeelingSuspendLambda(Friend friend, String string, FriendShareDetailViewModel viewModel, d_2<? super ReplyToFeelingSuspendLambda> continuation) {
        this.feed = friend;
        this.replyText = string;
        this.viewModel = viewModel;
        super(2, (d_2) continuation);
    }

    @Override
    public d_2<F_2> create(Object object, d_2<?> continuation) {
        ReplyToFeelingSuspendLambda lambda = new ReplyToFeelingSuspendLambda(feed, replyText, viewModel, (d_2) continuation);
        lambda.event = object;
        return (d_2<F_2>) (d_2) lambda;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        return ((ReplyToFeelingSuspendLambda) (Object) create((Resource) object, (d_2) object2)).invokeSuspend(F_2.a);
    }

    @Override
    public Object invokeSuspend(Object object) {
        r_2.b(object);
        if (((Resource) event) instanceof Resource.Success) {
            String comment;
            FriendReaction myLastReaction = feed.myLastReaction;
            comment = myLastReaction != null ? myLastReaction.comment : null;
            // Added only when a reply replaces none; otherwise edited, or removed when the new one is empty.
            AnalyticsEvent eventType = comment != null && comment.length() != 0 || replyText == null || replyText.length() <= 0
                    ? replyText != null && replyText.length() != 0 ? AnalyticsEvent.FRIEND_REACTION_EDITED : AnalyticsEvent.FRIEND_REACTION_REMOVED
                    : AnalyticsEvent.FRIEND_REACTION_ADDED;
            Iterable<Mood> moods = (Iterable) feed.friendLastCheckInMoods;
            ArrayList moodNames = new ArrayList(q_2.u(moods, 10));
            for (Mood mood : moods) {
                moodNames.add(mood.getName());
            }
            // Only the reply length is logged, never its text. A null reply counts as length 0.
            viewModel.log.logEvent(eventType, Ma.I_2.p(
                new o_2<>("reaction_text_length", new Integer(replyText != null ? replyText.length() : 0)),
                new o_2<>("mood_name", moodNames)
            ));

            viewModel.sendEvent(FriendShareDetailViewModel.ViewEvent.ReactToFeelingFinished.instance);
        }

        return F_2.a;
    }
}
