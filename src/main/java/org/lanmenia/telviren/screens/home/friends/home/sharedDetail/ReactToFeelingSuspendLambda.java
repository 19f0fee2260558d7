/*
 * Finishes a reaction to a friend's shared feeling once the request result arrives. create stores
 * the emitted Resource on a fresh instance and invoke runs it at once; only a Resource.Success
 * goes further. The change is classified against the friend's previous reaction emoji and logged
 * with the new emoji and the names of the friend's last check-in moods. The screen is then told
 * that the reaction finished.
 */
package org.lanmenia.telviren.screens.home.friends.home.sharedDetail;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;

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
    c = "org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailViewModel$onReactToFeeling$1",
    f = "FriendShareDetailViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ReactToFeelingSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final Friend feed;
    public final String reaction;
    public final FriendShareDetailViewModel viewModel;

    public ReactToFeelingSuspendLambda(Friend friend, String string, FriendShareDetailViewModel viewModel, Continuation<? super ReactToFeelingSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.feed = friend;
        this.reaction = string;
        this.viewModel = viewModel;
    }

    @Override
    public Continuation<Unit> create(Object object, Continuation<?> continuation) {
        ReactToFeelingSuspendLambda lambda = new ReactToFeelingSuspendLambda(feed, reaction, viewModel, (Continuation) continuation);
        lambda.event = object;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        return ((ReactToFeelingSuspendLambda) (Object) create((Resource) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        if (((Resource) event) instanceof Resource.Success) {
            String emoji;
            // Worked cases: no old emoji and new "x" gives ADDED; old "y" and new "x" gives
            // EDITED; old "y" and a new value that is null or empty gives REMOVED, and so does no
            // old emoji with an empty new value.
            FriendReaction myLastReaction = feed.getMyLastReaction();
            emoji = myLastReaction != null ? myLastReaction.getEmoji() : null;
            // Added only when a reaction replaces none; otherwise edited, or removed when the new one is empty.
            AnalyticsEvent eventType = emoji != null && emoji.length() != 0 || reaction == null || reaction.length() <= 0
                    ? reaction != null && reaction.length() != 0 ? AnalyticsEvent.FRIEND_REACTION_EDITED : AnalyticsEvent.FRIEND_REACTION_REMOVED
                    : AnalyticsEvent.FRIEND_REACTION_ADDED;
            AnalyticsLogger analyticsLogger = viewModel.getLog();
            String reactionEmoji = reaction;
            // A null reaction is logged as an empty string, so the emoji entry in the analytics
            // map is never null.
            if (reactionEmoji == null) {
                reactionEmoji = "";
            }
            Iterable<Mood> moods = (Iterable) feed.getFriendLastCheckInMoods();
            // Sizes the list to the mood count when the moods form a Collection, and otherwise to
            // 10.
            ArrayList moodNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(moods, 10));
            for (Mood mood : moods) {
                // Only the mood names are logged, one for each mood of the friend's last check-in,
                // kept in iteration order.
                moodNames.add(mood.getName());
            }
            Pair[] pairs = {
                new Pair<>("reaction_emoji", reactionEmoji),
                new Pair<>("mood_name", moodNames)
            };
            analyticsLogger.logEvent(eventType, MapsKt.mapOf(pairs));
            // Sent only after logging and only on success; a failed request ends with no event to
            // the screen.
            viewModel.sendEvent(FriendShareDetailViewModel.ViewEvent.OnReactTOFeelingFinished.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
