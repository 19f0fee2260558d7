/*
 * Turns a pair of filtered check-ins and a color filter into per-category mood shares, written
 * into the view model's selectedMoods list. invoke binds the pair through create and runs
 * invokeSuspend, which never suspends. The body flattens every check-in's moods and counts them
 * per MoodCategory on top of counts copied from whatTags. It then orders the categories and adds
 * one CheckInQuadrant per category, holding its rounded share and whether it is selected.
 */
package app.analyze;

import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import app.data.converter.CheckInQuadrant;
import app.data.converter.ColorFilter;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel;
import org.lanmenia.telviren.ui.mood.MoodCategory;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.math.MathKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$filteredCheckIns$2", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class FilteredMoodStatsCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    // The Pair bound by create and read once by invokeSuspend.
    public Object L$0;

    public final AnalyzeViewModel viewModel;

    public FilteredMoodStatsCollector(Continuation continuation, AnalyzeViewModel analyzeViewModel) {
        super(2, continuation);
        this.viewModel = analyzeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        FilteredMoodStatsCollector collector = new FilteredMoodStatsCollector(continuation, this.viewModel);
        collector.L$0 = value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilteredMoodStatsCollector) (Object) create((Pair) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The pair's first must be an Iterable of CheckInAndDetails and its second a non-null
        // ColorFilter, as the casts and the getCategory call below require.
        Pair pair = (Pair) this.L$0;

        Iterable checkInsIterable = (Iterable) pair.getFirst();
        // Capacity is the number of check-ins, one mood list each before flattening.
        ArrayList moodList = new ArrayList(CollectionsKt.collectionSizeOrDefault(checkInsIterable, 10));

        for (Object item : checkInsIterable) {
            CheckInAndDetails checkInWithDetails = (CheckInAndDetails) item;
            moodList.add(checkInWithDetails.getListMoods());
        }
        ArrayList flatMoods = CollectionsKt.flatten(moodList);

        // selectedMoods is cleared before the new rows are built, so it ends empty when there are
        // no moods.
        this.viewModel.selectedMoods.clear();

        SnapshotStateList<CheckInQuadrant> list = this.viewModel.selectedMoods;

        MoodCategory category = ((ColorFilter) pair.getSecond()).getCategory();
        Object categoryMoodStats;
        // With no moods the result is an empty list, which also keeps the division below from
        // using a zero total.
        if (flatMoods.isEmpty()) {
            categoryMoodStats = CollectionsKt.emptyList();
        } else {
            int totalMoods = flatMoods.size();
            // Initial counts come from whatTags through MapsKt.toMutableMap. Keys are mood categories and
            // values must be Numbers.
            Map world = MapsKt.toMutableMap((Map) this.viewModel.whatTags.getValue());

            Map distributionMap = world;

            // Count moods per category on top of the initial counts.
            for (Mood mood : (ArrayList<Mood>) flatMoods) {
                MoodCategory moodCategory = mood.getMoodCategory();
                Object value = distributionMap.get(moodCategory);
                // containsKey separates a missing category, which starts at 0, from one already
                // present. A category seen twice in this run ends at its starting count plus 2.
                if (value == null && !distributionMap.containsKey(moodCategory)) {
                    value = 0;
                }
                int currentCount = ((Number) value).intValue();
                distributionMap.put(moodCategory, currentCount + 1);
            }

            Iterable stats = (Iterable) distributionMap.entrySet();
            // sortedWith orders entries by EntryValueSelector and breaks ties with
            // MoodSortKeySelector, and reversed flips that order, so the entry ranked last by
            // those keys comes first.
            Iterable statEntries = (Iterable) CollectionsKt.reversed((Iterable) CollectionsKt.sortedWith(stats, ComparisonsKt.compareBy(
                    EntryValueSelector.INSTANCE, MoodSortKeySelector.INSTANCE)));

            ArrayList moodCategory2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(statEntries, 10));

            // Share of each category rounded to three decimals; selected when it matches the filter or no filter is set.
            for (Object entryObject : statEntries) {
                Map.Entry entry = (Map.Entry) entryObject;
                Number value = (Number) entry.getValue();
                // totalMoods counts only this run's moods. Example: 3 of 7 gives 0.42857, scaled
                // to 428.57 before MathKt.roundToInt and divided back by 1000.
                float ratio = value.floatValue() / totalMoods;
                // The selected flag compares the entry's category by reference with the filter's
                // category, and a null filter category marks every row selected.
                CheckInQuadrant checkInQuadrant = new CheckInQuadrant(
                        (MoodCategory) entry.getKey(),
                        MathKt.roundToInt(ratio * 1000.0f) / 1000.0f,
                        entry.getKey() == category || category == null);
                moodCategory2.add(checkInQuadrant);
            }
            categoryMoodStats = moodCategory2;
        }

        // Rows are appended in statEntries order after the clear above.
        list.addAll((Collection) categoryMoodStats);
        return Unit.INSTANCE;
    }
}
