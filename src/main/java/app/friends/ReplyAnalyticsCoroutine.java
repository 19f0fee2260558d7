/*
 * Logs an analytics event after a reply to a friend's check-in, based on the Resource the reply
 * flow produces. Only a Resource.Success logs anything, and every other state returns Unit with no
 * effect. The event type comes from comparing the friend's last reaction comment with the new
 * text. The payload holds the text length and the names of the friend's last check-in moods.
 * ReplyToFeelingCoroutine builds it with a null continuation and passes it to MergedFlow together
 * with the reply flow.
 */
package app.friends;

import java.util.ArrayList;
import java.util.Collection;

import app.remote2.Resource;
import app.data.converter.Friend;
import app.data.converter.FriendReaction;
import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;

import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel$onReplyToFeeling$1$1", f = "FriendHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReplyAnalyticsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The Resource received through invoke, stored by create and tested for Resource.Success in
    // invokeSuspend.
    public Object event;
    public final Friend friend;
    public final String text;
    public final FriendHomeViewModel viewModel;

    // Argument order is continuation, text, friend, view model; create and ReplyToFeelingCoroutine
    // pass them in this order.
    public ReplyAnalyticsCoroutine(Continuation continuation, String text, Friend friend, FriendHomeViewModel friendHomeViewModel) {
        super(2, continuation);
        this.friend = friend;
        this.viewModel = friendHomeViewModel;
        this.text = text;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        ReplyAnalyticsCoroutine replyAnalyticsCoroutine = new ReplyAnalyticsCoroutine(continuation2, this.text, this.friend, this.viewModel);
        replyAnalyticsCoroutine.event = obj;
        return (Continuation<Unit>) (Continuation) replyAnalyticsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReplyAnalyticsCoroutine) (Object) create((Resource) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AnalyticsEvent analyticsEvent;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (((Resource) this.event) instanceof Resource.Success) {
            FriendHomeViewModel friendHomeViewModel = this.viewModel;
            Friend friend = this.friend;
            FriendReaction myLastReaction = friend.getMyLastReaction();
            CharSequence charSequence = null;
            // With no previous reaction the old comment stays null and counts as absent.
            if (myLastReaction != null) {
                charSequence = myLastReaction.getComment();
            }
            String text = this.text;
            // An absent or empty old comment plus non-empty text gives ADDED, otherwise empty text
            // gives REMOVED, and anything else gives EDITED. For example: null and "x" gives
            // ADDED, "hi" and "" gives REMOVED, "" and "" also gives REMOVED, and "hi" and "yo"
            // gives EDITED.
            if ((charSequence == null || charSequence.length() == 0) && text.length() > 0) {
                analyticsEvent = AnalyticsEvent.FRIEND_REACTION_ADDED;
            } else if (text.length() == 0) {
                analyticsEvent = AnalyticsEvent.FRIEND_REACTION_REMOVED;
            } else {
                analyticsEvent = AnalyticsEvent.FRIEND_REACTION_EDITED;
            }
            AnalyticsLogger analyticsLogger = friendHomeViewModel.getLog();
            Pair[] pair2Arr = new Pair[2];
            // The length is String.length, so it counts UTF-16 chars.
            pair2Arr[0] = new Pair("reaction_text_length", new Integer(text.length()));
            Iterable<Mood> mood = friend.getFriendLastCheckInMoods();
            // The list is presized to the size of moods, or to 10 when moods is not a Collection.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(mood, 10));
            for (Mood mood2 : mood) {
                arrayList.add(mood2.getName());
            }
            pair2Arr[1] = new Pair("mood_name", arrayList);
            // The event carries a map with exactly two keys: reaction_text_length and mood_name,
            // the latter holding a list of mood names.
            analyticsLogger.logEvent(analyticsEvent, MapsKt.mapOf(pair2Arr));
        }
        return Unit.INSTANCE;
    }
}
