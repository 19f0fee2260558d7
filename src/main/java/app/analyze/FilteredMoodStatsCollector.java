package app.analyze;

import B0.V0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import app.data.converter.CheckInQuadrant;
import app.data.converter.ColorFilter;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel;
import org.lanmenia.telviren.ui.mood.MoodCategory;

/**
 * Takes a pair of filtered check-ins and a ColorFilter and rebuilds the view model's selectedMoods
 * with each mood category's share.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$filteredCheckIns$2", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class FilteredMoodStatsCollector extends Ra.i_2 implements Ya.p_2 {

    public Object L$0;

    public final AnalyzeViewModel viewModel;

    public FilteredMoodStatsCollector(Pa.d_2 continuation, AnalyzeViewModel analyzeViewModel) {
        super(2, continuation);
        this.viewModel = analyzeViewModel;
    }

    @Override
    public final Pa.d_2<La.F_2> create(Object value, Pa.d_2<?> continuation) {
        FilteredMoodStatsCollector collector = new FilteredMoodStatsCollector(continuation, this.viewModel);
        collector.L$0 = value;
        return (Pa.d_2<La.F_2>) (Pa.d_2) collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilteredMoodStatsCollector) (Object) create((La.o_2) obj, (Pa.d_2) obj2)).invokeSuspend(La.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSuspended = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(obj);
        La.o_2 pair = (La.o_2) this.L$0;

        Iterable checkInsIterable = (Iterable) pair.a;
        ArrayList moodList = new ArrayList(Ma.q_2.u(checkInsIterable, 10));

        for (Object item : checkInsIterable) {
            CheckInAndDetails checkInWithDetails = (CheckInAndDetails) item;
            moodList.add(checkInWithDetails.getListMoods());
        }
        ArrayList flatMoods = Ma.q_2.v(moodList);

        // selectedMoods is cleared first and refilled only by the addAll at the end, so it holds
        // no entries while this runs.
        this.viewModel.selectedMoods.clear();

        W0.s_2<CheckInQuadrant> list = this.viewModel.selectedMoods;

        MoodCategory category = ((ColorFilter) pair.b).getCategory();
        Object categoryMoodStats;
        // With no moods, no ratio is computed, which avoids dividing by a zero total.
        if (flatMoods.isEmpty()) {
            categoryMoodStats = Ma.x_2.a;
        } else {
            int totalMoods = flatMoods.size();
            // Initial counts come from whatTags through Ma.I_2.w. Keys are mood categories and
            // values must be Numbers.
            Map world = Ma.I_2.w((Map) this.viewModel.whatTags.getValue());

            Map distributionMap = world;

            // Count moods per category on top of the initial counts.
            for (Mood mood : (ArrayList<Mood>) flatMoods) {
                MoodCategory moodCategory = mood.getMoodCategory();
                Object value = distributionMap.get(moodCategory);
                if (value == null && !distributionMap.containsKey(moodCategory)) {
                    value = 0;
                }
                int currentCount = ((Number) value).intValue();
                distributionMap.put(moodCategory, currentCount + 1);
            }

            Iterable stats = (Iterable) distributionMap.entrySet();
            Iterable statEntries = (Iterable) Ma.v_2.k0((Iterable) Ma.v_2.q0(V0_2.a(
                    EntryValueSelector.INSTANCE, MoodSortKeySelector.INSTANCE), stats));

            ArrayList moodCategory2 = new ArrayList(Ma.q_2.u(statEntries, 10));

            // Share of each category rounded to three decimals; selected when it matches the filter or no filter is set.
            for (Object entryObject : statEntries) {
                Map.Entry entry = (Map.Entry) entryObject;
                Number value = (Number) entry.getValue();
                // totalMoods counts only this run's moods. Example: 3 of 7 gives 0.42857, scaled
                // to 428.57 before ab.a_2.b and divided back by 1000.
                float ratio = value.floatValue() / totalMoods;
                CheckInQuadrant checkInQuadrant = new CheckInQuadrant(
                        (MoodCategory) entry.getKey(),
                        ab.a_2.b(ratio * 1000.0f) / 1000.0f,
                        entry.getKey() == category || category == null);
                moodCategory2.add(checkInQuadrant);
            }
            categoryMoodStats = moodCategory2;
        }

        list.addAll((Collection) categoryMoodStats);
        return La.F_2.a;
    }
}
