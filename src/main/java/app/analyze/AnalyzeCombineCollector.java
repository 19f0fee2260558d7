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

/**
 * Combines the check-in list with the text-tag list and refreshes the view model's what, who and
 * where tag statistics.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$1", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class AnalyzeCombineCollector extends Ra.i_2 implements Ya.q_2 {

    public List L$0;
    public List L$1;

    public final AnalyzeViewModel viewModel;

    public AnalyzeCombineCollector(Pa.d_2 continuation, AnalyzeViewModel analyzeViewModel) {
        super(3, continuation);
        this.viewModel = analyzeViewModel;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        // A fresh instance per emission holds the two lists, so separate emissions never share L$0
        // or L$1.
        AnalyzeCombineCollector continuation3 = new AnalyzeCombineCollector((Pa.d_2) obj3, this.viewModel);
        continuation3.L$0 = (List) obj;
        continuation3.L$1 = (List) obj2;
        return continuation3.invokeSuspend(La.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSuspended = Qa.a_2.COROUTINE_SUSPENDED;

        La.r_2.b(obj);
        List checkIns = (List) this.L$0;
        List textTags = (List) this.L$1;

        AnalyzeViewModel viewModel = this.viewModel;
        viewModel.getClass();

        // The three tag objects are fetched once, before the retry loops, so every attempt writes
        // its groups into the same object.
        W0.u_2 whatTags = viewModel.tagsForType(textTags, TagTypeEnum.WHAT);
        W0.u_2 whoTags = viewModel.tagsForType(textTags, TagTypeEnum.WHO);
        W0.u_2 whereTags = viewModel.tagsForType(textTags, TagTypeEnum.WHERE);

        // Each block recomputes its top eight and retries until the compare-and-set succeeds.
        uc.u0_2 whatFlow;
        Object whatPrevious;
        Iterable checkInsIterable;
        oc.p_2 toIterator;
        Iterable whatSorted;
        do {
            whatFlow = viewModel.whatTagStats;
            // The previous value is reread on each attempt. If the flow changed before the set,
            // the grouping is rebuilt from the check-ins.
            whatPrevious = whatFlow.getValue();

            // checkInsIterable and toIterator are assigned only in this first block and reused by
            // the who and where blocks, so this block must stay first.
            checkInsIterable = (Iterable) checkIns;
            sequences.B_2 pairs = oc.y_2.I(oc.y_2.C(Ma.v_2.G(checkInsIterable), HasWhatTagsPredicate.INSTANCE), new SwitchMapper(viewModel, 1));
            toIterator = oc.p_2.a;
            oc.h_2 flattened = oc.n_2.x(pairs, toIterator);

            // A new map per attempt keeps first-seen tag order and each tag's moods in check-in
            // order, so a retry carries no moods over.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            oc.h_2$a it = new oc.h_2$a(flattened);

            while (it.a()) {
                La.o_2 pair2 = (La.o_2) it.next();
                String key = (String) pair2.a;
                Object value2 = linkedHashMap.get(key);
                if (value2 == null) {
                    value2 = new ArrayList();
                    linkedHashMap.put(key, value2);
                }
                ((List) value2).add((Mood) pair2.b);
            }

            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                String key2 = (String) entry.getKey();
                whatTags.put(key2, entry.getValue());
            }

            Iterable series = (Iterable) AnalyzeViewModel.toChartSeries(whatTags);
            // Two orderings are applied: ModeComparator(1) here, then DescendingCountComparator
            // before the limit of 8.
            whatSorted = (Iterable) Ma.v_2.q0(new ModeComparator(1), series);
        } while (!whatFlow.a(whatPrevious, Ma.v_2.r0((Iterable) Ma.v_2.q0(new DescendingCountComparator<>(), whatSorted), 8)));

        uc.u0_2 whoFlow;
        Object whoPrevious;
        Iterable whoSorted;
        // A failed set here repeats only this block. The what statistics already stored are not
        // recomputed.
        do {
            whoFlow = viewModel.whoTagStats;
            whoPrevious = whoFlow.getValue();

            // Same grouping as above, but filtered by HasWhoTagsPredicate and mapped by
            // EditTaskCallback(viewModel, 2).
            oc.h_2 flattened = oc.n_2.x(oc.y_2.I(oc.y_2.C(Ma.v_2.G(checkInsIterable), HasWhoTagsPredicate.INSTANCE), new EditTaskCallback(viewModel, 2)), toIterator);

            LinkedHashMap linkedHashMap = new LinkedHashMap();
            oc.h_2$a it = new oc.h_2$a(flattened);

            while (it.a()) {
                La.o_2 pair2 = (La.o_2) it.next();
                String key = (String) pair2.a;
                Object value2 = linkedHashMap.get(key);
                if (value2 == null) {
                    value2 = new ArrayList();
                    linkedHashMap.put(key, value2);
                }
                ((List) value2).add((Mood) pair2.b);
            }

            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                String key2 = (String) entry.getKey();
                whoTags.put(key2, entry.getValue());
            }

            Iterable series = (Iterable) AnalyzeViewModel.toChartSeries(whoTags);
            whoSorted = (Iterable) Ma.v_2.q0(new AscendingKeyComparator<>(), series);
        } while (!whoFlow.a(whoPrevious, Ma.v_2.r0((Iterable) Ma.v_2.q0(new DescendingCountComparatorAlt<>(), whoSorted), 8)));

        uc.u0_2 whereFlow;
        Object wherePrevious;
        Iterable whereSorted;
        do {
            whereFlow = viewModel.whereTagStats;
            wherePrevious = whereFlow.getValue();

            // Where tags use NonEmptyWhereTagsPredicate and CheckInAndDetailsMapper, then
            // SwitchComparator(1) before the count ordering.
            oc.h_2 flattened = oc.n_2.x(oc.y_2.I(oc.y_2.C(Ma.v_2.G(checkInsIterable), NonEmptyWhereTagsPredicate.INSTANCE), new CheckInAndDetailsMapper(viewModel)), toIterator);

            LinkedHashMap linkedHashMap = new LinkedHashMap();
            oc.h_2$a it = new oc.h_2$a(flattened);

            while (it.a()) {
                La.o_2 pair2 = (La.o_2) it.next();
                String key = (String) pair2.a;
                Object value2 = linkedHashMap.get(key);
                if (value2 == null) {
                    value2 = new ArrayList();
                    linkedHashMap.put(key, value2);
                }
                ((List) value2).add((Mood) pair2.b);
            }

            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                String key2 = (String) entry.getKey();
                whereTags.put(key2, entry.getValue());
            }

            Iterable series = (Iterable) AnalyzeViewModel.toChartSeries(whereTags);
            whereSorted = (Iterable) Ma.v_2.q0(new SwitchComparator(1), series);
        } while (!whereFlow.a(wherePrevious, Ma.v_2.r0((Iterable) Ma.v_2.q0(new DescendingCountComparatorSecond<>(), whereSorted), 8)));

        return La.F_2.a;
    }
}
