/*
 * Combines two inputs, a list of check-ins and a list of text tags, into three ranked tag
 * summaries in the view model, one each for the WHAT, WHO and WHERE tag types. invoke builds a
 * fresh instance that holds the two lists in L$0 and L$1 and runs invokeSuspend at once, which
 * never suspends. For each type the body seeds a SnapshotStateMap from the text tags and groups
 * the check-ins' moods by tag name. It merges those groups into the map, turns the map into chart
 * series, sorts twice and publishes at most eight series to the matching MutableStateFlow.
 */
package app.analyze;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.checkin.edit.EditTaskCallback;
import app.resolve.visibility.ModeComparator;
import functions.SwitchComparator;
import functions.SwitchMapper;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$1", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class AnalyzeCombineCollector extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    // Check-in list for this run, set by invoke before invokeSuspend reads it.
    public List L$0;
    // Text-tag list that tagsForType uses to seed the three tag maps.
    public List L$1;

    public final AnalyzeViewModel viewModel;

    public AnalyzeCombineCollector(Continuation continuation, AnalyzeViewModel analyzeViewModel) {
        super(3, continuation);
        this.viewModel = analyzeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call gets its own instance, so every pair of inputs lives in its own L$0 and L$1.
        AnalyzeCombineCollector continuation3 = new AnalyzeCombineCollector((Continuation) obj3, this.viewModel);
        continuation3.L$0 = (List) obj;
        continuation3.L$1 = (List) obj2;
        return continuation3.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the value passed in carries a failure; invoke passes Unit, so it goes on.
        ResultKt.throwOnFailure(obj);
        List checkIns = (List) this.L$0;
        List textTags = (List) this.L$1;

        AnalyzeViewModel viewModel = this.viewModel;
        // Dereferences the view model, so a null one fails here with NullPointerException before
        // any work.
        viewModel.getClass();

        // These maps are later written with put, so a tag name produced by grouping replaces any
        // existing entry under that key while other entries stay.
        SnapshotStateMap whatTags = viewModel.tagsForType(textTags, TagTypeEnum.WHAT);
        SnapshotStateMap whoTags = viewModel.tagsForType(textTags, TagTypeEnum.WHO);
        SnapshotStateMap whereTags = viewModel.tagsForType(textTags, TagTypeEnum.WHERE);

        // Each block recomputes its top eight and retries until the compare-and-set succeeds.
        MutableStateFlow whatFlow;
        Object whatPrevious;
        Iterable checkInsIterable;
        Iterable whatSorted;
        // compareAndSet fails only when the value read at the top of the loop is no longer
        // current, and then the grouping, merge and sorting all run again from scratch.
        do {
            whatFlow = viewModel.whatTagStats;
            whatPrevious = whatFlow.getValue();

            // checkInsIterable is assigned only in this first block and reused by
            // the who and where blocks, so this block must stay first.
            checkInsIterable = (Iterable) checkIns;
            // Keeps check-ins that pass HasWhatTagsPredicate and maps each one through
            // SwitchMapper to an iterable of pairs; the casts below require a String first and a
            // Mood second.
            Sequence pairs = SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(checkInsIterable), HasWhatTagsPredicate.INSTANCE), new SwitchMapper(viewModel, 1));
            Sequence flattened = SequencesKt.flattenSequenceOfIterable(pairs);

            // Groups moods by tag name in first-seen order; for example, pairs (a, m1), (b, m2),
            // (a, m3) give a to [m1, m3] and b to [m2].
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator it = flattened.iterator();

            while (it.hasNext()) {
                Pair pair2 = (Pair) it.next();
                String key = (String) pair2.getFirst();
                Object value2 = linkedHashMap.get(key);
                if (value2 == null) {
                    value2 = new ArrayList();
                    linkedHashMap.put(key, value2);
                }
                ((List) value2).add((Mood) pair2.getSecond());
            }

            // Copies each group into whatTags, replacing the old value for a name that is already
            // there.
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                String key2 = (String) entry.getKey();
                whatTags.put(key2, entry.getValue());
            }

            // toChartSeries reads whatTags after the merge, so it sees both the seeded entries and
            // the grouped ones.
            Iterable series = (Iterable) AnalyzeViewModel.toChartSeries(whatTags);
            // Kotlin's sortedWith is stable, so this first order survives only among series that
            // the comparator in the loop condition treats as equal. take(8) then keeps at most
            // eight: twelve series publish eight, three publish all three, and none publishes an
            // empty list.
            whatSorted = (Iterable) CollectionsKt.sortedWith(series, new ModeComparator(1));
        } while (!whatFlow.compareAndSet(whatPrevious, CollectionsKt.take((Iterable) CollectionsKt.sortedWith(whatSorted, new DescendingCountComparator<>()), 8)));

        MutableStateFlow whoFlow;
        Object whoPrevious;
        Iterable whoSorted;
        do {
            whoFlow = viewModel.whoTagStats;
            whoPrevious = whoFlow.getValue();

            // Same steps as the WHAT block, but HasWhoTagsPredicate filters the check-ins and
            // EditTaskCallback produces the pairs.
            Sequence flattened = SequencesKt.flattenSequenceOfIterable(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(checkInsIterable), HasWhoTagsPredicate.INSTANCE), new EditTaskCallback(viewModel, 2)));

            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator it = flattened.iterator();

            while (it.hasNext()) {
                Pair pair2 = (Pair) it.next();
                String key = (String) pair2.getFirst();
                Object value2 = linkedHashMap.get(key);
                if (value2 == null) {
                    value2 = new ArrayList();
                    linkedHashMap.put(key, value2);
                }
                ((List) value2).add((Mood) pair2.getSecond());
            }

            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                String key2 = (String) entry.getKey();
                whoTags.put(key2, entry.getValue());
            }

            Iterable series = (Iterable) AnalyzeViewModel.toChartSeries(whoTags);
            // AscendingKeyComparator sets the first order, and DescendingCountComparatorAlt in the
            // loop condition decides the published order.
            whoSorted = (Iterable) CollectionsKt.sortedWith(series, new AscendingKeyComparator<>());
        } while (!whoFlow.compareAndSet(whoPrevious, CollectionsKt.take((Iterable) CollectionsKt.sortedWith(whoSorted, new DescendingCountComparatorAlt<>()), 8)));

        MutableStateFlow whereFlow;
        Object wherePrevious;
        Iterable whereSorted;
        do {
            whereFlow = viewModel.whereTagStats;
            wherePrevious = whereFlow.getValue();

            // WHERE pairs come from check-ins that pass NonEmptyWhereTagsPredicate, mapped through
            // CheckInAndDetailsMapper.
            Sequence flattened = SequencesKt.flattenSequenceOfIterable(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(checkInsIterable), NonEmptyWhereTagsPredicate.INSTANCE), new CheckInAndDetailsMapper(viewModel)));

            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator it = flattened.iterator();

            while (it.hasNext()) {
                Pair pair2 = (Pair) it.next();
                String key = (String) pair2.getFirst();
                Object value2 = linkedHashMap.get(key);
                if (value2 == null) {
                    value2 = new ArrayList();
                    linkedHashMap.put(key, value2);
                }
                ((List) value2).add((Mood) pair2.getSecond());
            }

            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                String key2 = (String) entry.getKey();
                whereTags.put(key2, entry.getValue());
            }

            Iterable series = (Iterable) AnalyzeViewModel.toChartSeries(whereTags);
            // SwitchComparator sets the first order, and DescendingCountComparatorSecond decides
            // the published order before take(8).
            whereSorted = (Iterable) CollectionsKt.sortedWith(series, new SwitchComparator(1));
        } while (!whereFlow.compareAndSet(wherePrevious, CollectionsKt.take((Iterable) CollectionsKt.sortedWith(whereSorted, new DescendingCountComparatorSecond<>()), 8)));

        // The results reach callers only through the three state flows and the updated tag maps.
        return Unit.INSTANCE;
    }
}
