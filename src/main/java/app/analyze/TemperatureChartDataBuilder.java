/*
 * Turns a list of check-ins and a unit option into bars for a temperature chart. It converts each
 * check-in's weather reading to a rounded temperature and builds eight evenly spaced axis ticks
 * around the lowest and highest values. Each check-in's moods go to the first tick at or above its
 * temperature. The result is one TemperatureDetail per tick, carrying the tick, its mood count and
 * a count per category. invoke stores its two arguments in L$0 and L$1 before invokeSuspend reads
 * them, and the body never suspends.
 */
package app.analyze;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.data.converter.TemperatureDetail;
import obvavia.CheckInOption;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.WeatherInfo;
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel;
import org.lanmenia.telviren.ui.mood.MoodCategory;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;
import kotlin.collections.GroupingKt;
import kotlin.math.MathKt;
import kotlin.collections.ArraysKt;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$temperatureChartData$1", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class TemperatureChartDataBuilder extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // The check-in list handed to invoke; each element is treated as CheckInAndDetails.
    public List L$0;
    // The unit option used both to convert temperatures and to label each TemperatureDetail.
    public CheckInOption L$1;
    public final AnalyzeViewModel this$0;

    public TemperatureChartDataBuilder(Continuation continuation, AnalyzeViewModel analyzeViewModel) {
        super(3, continuation);
        this.this$0 = analyzeViewModel;
    }

    @Override
    public final Object invoke(Object checkIns, Object option, Object continuation) {
        // A new instance per call means one call's inputs never overwrite another's L$0 and L$1.
        TemperatureChartDataBuilder temperatureChartDataBuilder = new TemperatureChartDataBuilder((Continuation) continuation, this.this$0);
        temperatureChartDataBuilder.L$0 = (List) checkIns;
        temperatureChartDataBuilder.L$1 = (CheckInOption) option;
        return temperatureChartDataBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List checkIns = this.L$0;
        CheckInOption unitOption = this.L$1;

        // Check-ins without weather info, or without a converted value, are skipped, so this list
        // may be shorter than checkIns.
        ArrayList temperatures = new ArrayList<>(checkIns.size());
        for (int i = 0; i < checkIns.size(); i++) {
            WeatherInfo weatherInfo = ((CheckInAndDetails) checkIns.get(i)).getWeatherInfo();
            Float temperature = weatherInfo != null ? weatherInfo.toMetricSystem(unitOption) : null;
            if (temperature != null) {
                temperatures.add(temperature);
            }
        }
        // Sorting happens before rounding, though the min and max scans below find their values
        // without relying on this order.
        Iterable temperatureValues = (Iterable) CollectionsKt.sorted(temperatures);
        ArrayList roundedTemperatures = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(temperatureValues, 10));
        for (Number number : (Iterable<Number>) temperatureValues) {
            roundedTemperatures.add(Integer.valueOf(MathKt.roundToInt(number.floatValue())));
        }

        Integer minTemperature = null;
        if (!roundedTemperatures.isEmpty()) {
            minTemperature = (Integer) roundedTemperatures.get(0);
            for (int i = 1; i <= CollectionsKt.getLastIndex(roundedTemperatures); i++) {
                Integer candidate = (Integer) roundedTemperatures.get(i);
                if (minTemperature.compareTo(candidate) > 0) {
                    minTemperature = candidate;
                }
            }
        }
        // With no temperatures, both bounds fall back to 0, giving range 0, step 1 and one middle
        // tick. Three ticks go below and four above, so the axis runs from -3 to 4.
        int lowest = minTemperature != null ? minTemperature.intValue() : 0;

        Integer maxTemperature = null;
        if (!roundedTemperatures.isEmpty()) {
            maxTemperature = (Integer) roundedTemperatures.get(0);
            for (int i = 1; i <= CollectionsKt.getLastIndex(roundedTemperatures); i++) {
                Integer candidate = (Integer) roundedTemperatures.get(i);
                if (candidate.compareTo(maxTemperature) > 0) {
                    maxTemperature = candidate;
                }
            }
        }

        // The axis has eight ticks: the data range in the middle, padded evenly below and above
        float range = (maxTemperature != null ? maxTemperature.intValue() : 0) - lowest;
        // Example with lowest 10 and highest 30: range 20, step ceil(20/7 + 1) = 4, tickCount
        // ceil(20/4 + 1) = 6, and padding 1.0. That gives one tick below and one above: 6, 10, 14,
        // 18, 22, 26, 30, 34. step is at least 1, and because step exceeds range/7, the middle
        // never needs more than eight ticks.
        int step = (int) (float) Math.ceil(range / 7 + 1f);
        int tickCount = (int) (float) Math.ceil(range / step + 1f);
        double padding = (8 - tickCount) / 2.0F;
        int ticksBelow = (int) (float) Math.floor(padding);
        // A fractional padding such as 3.5 puts the extra tick above, because floor sets the count
        // below and ceil the count above.
        int ticksAbove = (int) (float) Math.ceil(padding);

        List belowBuilder = CollectionsKt.createListBuilder();
        for (int i = 0; i < ticksBelow; i++) {
            belowBuilder.add(Integer.valueOf(lowest - (ticksBelow - i) * step));
        }
        List below = CollectionsKt.build(belowBuilder);
        List middleBuilder = CollectionsKt.createListBuilder();
        for (int i = 0; i < tickCount; i++) {
            middleBuilder.add(Integer.valueOf(step * i + lowest));
        }
        List middle = CollectionsKt.build(middleBuilder);
        List aboveBuilder = CollectionsKt.createListBuilder();
        for (int i = 0; i < ticksAbove; i++) {
            // middle always holds at least one tick, so maxOrThrow cannot throw. Its maximum is
            // lowest + (tickCount - 1) * step, which is never below the highest temperature.
            int lastMiddle = ((Number) CollectionsKt.maxOrThrow((Iterable<Integer>) middle)).intValue();
            aboveBuilder.add(Integer.valueOf(step * (i + 1) + lastMiddle));
        }
        List above = CollectionsKt.build(aboveBuilder);
        List ticks = CollectionsKt.plus(CollectionsKt.plus(below, middle), above);

        // Each tick collects the moods of check-ins whose temperature lies above the previous tick and up to this one
        LinkedHashMap moodsByTick = new LinkedHashMap<>();
        for (int i = 0; i < ticks.size(); i++) {
            int tick = ((Number) ticks.get(i)).intValue();
            // The first tick has no predecessor, so it collects every temperature at or below it;
            // ticks are distinct because step is at least 1.
            Integer previousTick = (Integer) CollectionsKt.getOrNull(ticks, i - 1);
            ArrayList inBucket = new ArrayList<>(checkIns.size());
            for (int j = 0; j < checkIns.size(); j++) {
                Object checkIn = checkIns.get(j);
                WeatherInfo weatherInfo = ((CheckInAndDetails) checkIn).getWeatherInfo();
                // Temperatures are rounded the same way as in the first pass, so each check-in
                // counted there falls into exactly one tick.
                Integer temperature = weatherInfo != null ? MathKt.roundToInt(weatherInfo.toMetricSystem(unitOption)) : null;
                if (temperature != null && (previousTick != null
                        ? temperature.intValue() > previousTick.intValue() && temperature.intValue() <= tick
                        : temperature.intValue() <= tick)) {
                    inBucket.add(checkIn);
                }
            }
            ArrayList moodLists = new ArrayList<>(inBucket.size());
            for (int j = 0; j < inBucket.size(); j++) {
                CheckInAndDetails details = (CheckInAndDetails) inBucket.get(j);
                MoodCategory moodCategory = details.getMood().getMoodCategory();
                Mood secondMood = details.getSecondMood();
                // A check-in with a second mood contributes two categories, so a tick's mood count
                // can exceed its number of check-ins; null categories are dropped.
                moodLists.add(ArraysKt.filterNotNull(new MoodCategory[]{moodCategory,
                        secondMood != null ? secondMood.getMoodCategory() : null}));
            }
            moodsByTick.put(tick, CollectionsKt.flatten(moodLists));
        }

        // Reversing puts the highest tick first in the result.
        List tickList = CollectionsKt.reversed(ticks);
        ArrayList details = new ArrayList<>(tickList.size());
        for (int i = 0; i < tickList.size(); i++) {
            int tick = ((Number) tickList.get(i)).intValue();
            // Falls back to an empty list if a tick has no map entry, which yields a detail with
            // count 0.
            List moods = (List) moodsByTick.get(tick);
            if (moods == null) {
                moods = CollectionsKt.emptyList();
            }
            int moodCount = moods.size();
            // Per-category counts come from grouping the flattened moods with MoodCategoryGrouping
            // and counting each key.
            Map countByCategory = GroupingKt.eachCount(new MoodCategoryGrouping((Iterable) moods));
            details.add(new TemperatureDetail(tick, moodCount, countByCategory, unitOption));
        }
        return details;
    }
}
