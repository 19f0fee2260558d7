/*
 * Merges three lists into one feed. Check-ins, completed journey steps and weekly entries each
 * become a FeedItem holding a string key, the payload and a local date, and the combined list is
 * sorted with FeedItemComparator. invoke copies its first three arguments into the fields of a
 * fresh instance and runs invokeSuspend once, and the body never suspends. Each source uses its
 * own key prefix.
 */
package app.checkin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import keys.KeyBuilder;
import app.data.converter.FeedItem;
import app.mood2.DateArrayUtils;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.UserJourneyStep;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.CheckInViewModel$feedItems$1", f = "CheckInViewModel.kt", l = {}, m = "invokeSuspend")
public final class FeedItemsBuilder extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    // Check-ins, journey steps and weekly items, set by invoke in argument order before the body
    // reads them.
    public List checkIns;
    public List journeySteps;
    public List weeklyItems;

    public FeedItemsBuilder(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        FeedItemsBuilder feedItemsBuilder = new FeedItemsBuilder(4, (Continuation) p4);
        feedItemsBuilder.checkIns = (List) p1;
        feedItemsBuilder.journeySteps = (List) p2;
        feedItemsBuilder.weeklyItems = (List) p3;
        return feedItemsBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List checkInList = this.checkIns;
        List stepList = this.journeySteps;
        List weeklyList = this.weeklyItems;
        Iterable<CheckInAndDetails> checkInIterable = (Iterable) checkInList;
        // collectionSizeOrDefault presizes the list from the source size, or uses 10 when the
        // iterable has no known size.
        ArrayList checkInItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(checkInIterable, 10));
        for (CheckInAndDetails checkInAndDetails : checkInIterable) {
            // The key comes from the check-in id, and the sort date is the check-in's local
            // creation time.
            checkInItems.add(new FeedItem(KeyBuilder.build("check_in_", checkInAndDetails.getCheckIn().getId()), checkInAndDetails, checkInAndDetails.getCheckIn().getLocalCreatedAt()));
        }
        // Mutable copy, so the journey and weekly items can be appended to it.
        List mutableList = CollectionsKt.toMutableList(checkInItems);
        Iterable<UserJourneyStep> stepIterable = (Iterable) stepList;
        // Keeps only the first journey step for each completion time.
        HashSet hashSet = new HashSet();
        ArrayList distinctSteps = new ArrayList();
        for (UserJourneyStep userJourneyStep : stepIterable) {
            // With steps A, B and C, where C has the same completion time as A, only A and B
            // become items. completedAt must be non-null, because its epoch seconds form the key
            // below.
            if (hashSet.add(userJourneyStep.getCompletedAt())) {
                distinctSteps.add(userJourneyStep);
            }
        }
        ArrayList journeyItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinctSteps, 10));
        for (UserJourneyStep step : (ArrayList<UserJourneyStep>) distinctSteps) {
            // The key uses whole epoch seconds of the completion time, so two steps completed
            // within the same second get the same key number.
            journeyItems.add(new FeedItem(KeyBuilder.build("journey_", step.getCompletedAt().toEpochSecond()), step, step.getLocalCompletedAt()));
        }
        mutableList.addAll(journeyItems);
        Iterable<WeeklyModel> weeklyIterable = (Iterable) weeklyList;
        ArrayList weeklyFeedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(weeklyIterable, 10));
        for (WeeklyModel weeklyModel : weeklyIterable) {
            // The weekly key uses the date converted to epoch millis by DateArrayUtils, and the
            // same date serves as the sort date.
            weeklyFeedItems.add(new FeedItem(KeyBuilder.build("weekly_", DateArrayUtils.toEpochMillis(weeklyModel.getDate())), weeklyModel, weeklyModel.getDate()));
        }
        mutableList.addAll(weeklyFeedItems);
        // sortedWith returns a new list and sorts stably, so items with equal dates keep their
        // check-in, journey, weekly order.
        return CollectionsKt.sortedWith(mutableList, new FeedItemComparator());
    }
}
