/*
 * Finishes a text reply to a friend's shared feeling once the request result arrives, following
 * the same steps as the reaction flow but keyed on comment text. create stores the emitted
 * Resource on a fresh instance and invoke runs it at once; only a Resource.Success goes further.
 * The change is classified against the comment of the previous reaction. It is logged with the
 * reply's length, not its text, together with the friend's last check-in mood names, and then the
 * shared reaction-finished event is sent.
 */
package org.lanmenia.telviren.screens.home.friends.home.sharedDetail;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import analytics.AnalyticsEvent;

import app.data.converter.Friend;
import app.data.converter.FriendReaction;

import java.util.ArrayList;

import org.lanmenia.telviren.data.local.entity.Mood;

import app.remote2.Resource;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.MapsKt;

@DebugMetadata(
    c = "org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailViewModel$onReplyToFeeling$1",
    f = "FriendShareDetailViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ReplyToFeelingSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final Friend feed;
    public final String replyText;
    public final FriendShareDetailViewModel viewModel;

    public ReplyToFeelingSuspendLambda(Friend friend, String string, FriendShareDetailViewModel viewModel, Continuation<? super ReplyToFeelingSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.feed = friend;
        this.replyText = string;
        this.viewModel = viewModel;
    }

    @Override
    public Continuation<Unit> create(Object object, Continuation<?> continuation) {
        ReplyToFeelingSuspendLambda lambda = new ReplyToFeelingSuspendLambda(feed, replyText, viewModel, (Continuation) continuation);
        lambda.event = object;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        return ((ReplyToFeelingSuspendLambda) (Object) create((Resource) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        if (((Resource) event) instanceof Resource.Success) {
            String comment;
            // Worked cases: no earlier comment and reply "hi" gives ADDED; earlier "ok" and reply
            // "hi" gives EDITED; earlier "ok" and a null or empty reply gives REMOVED, and so does
            // no earlier comment with an empty reply.
            FriendReaction myLastReaction = feed.getMyLastReaction();
            comment = myLastReaction != null ? myLastReaction.getComment() : null;
            // Added only when a reply replaces none; otherwise edited, or removed when the new one is empty.
            AnalyticsEvent eventType = comment != null && comment.length() != 0 || replyText == null || replyText.length() <= 0
                    ? replyText != null && replyText.length() != 0 ? AnalyticsEvent.FRIEND_REACTION_EDITED : AnalyticsEvent.FRIEND_REACTION_REMOVED
                    : AnalyticsEvent.FRIEND_REACTION_ADDED;
            Iterable<Mood> moods = (Iterable) feed.getFriendLastCheckInMoods();
            // Sizes the list to the mood count when the moods form a Collection, and otherwise to
            // 10.
            ArrayList moodNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(moods, 10));
            for (Mood mood : moods) {
                moodNames.add(mood.getName());
            }
            // A null reply is logged as length 0, so a null reply and an empty one produce the
            // same analytics entry.
            viewModel.getLog().logEvent(eventType, MapsKt.mapOf(
                new Pair<>("reaction_text_length", new Integer(replyText != null ? replyText.length() : 0)),
                new Pair<>("mood_name", moodNames)
            ));

            // Sends the same finished event as a reaction, so this event alone does not tell the
            // screen whether a reply or a reaction completed.
            viewModel.sendEvent(FriendShareDetailViewModel.ViewEvent.OnReactTOFeelingFinished.INSTANCE);
        }

        return Unit.INSTANCE;
    }
}
