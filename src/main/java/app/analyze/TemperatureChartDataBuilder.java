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

/**
 * Turns check-ins plus the unit option into one TemperatureDetail per axis tick, each with the
 * moods counted for that temperature band.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$temperatureChartData$1", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class TemperatureChartDataBuilder extends Ra.i_2 implements Ya.q_2 {
    public List L$0;
    public CheckInOption L$1;
    public final AnalyzeViewModel this$0;

    public TemperatureChartDataBuilder(Pa.d_2 continuation, AnalyzeViewModel analyzeViewModel) {
        this.this$0 = analyzeViewModel;
        super(3, continuation);
    }

    @Override
    public final Object e(Object checkIns, Object option, Object continuation) {
        TemperatureChartDataBuilder temperatureChartDataBuilder = new TemperatureChartDataBuilder((Pa.d_2) continuation, this.this$0);
        temperatureChartDataBuilder.L$0 = (List) checkIns;
        temperatureChartDataBuilder.L$1 = (CheckInOption) option;
        return temperatureChartDataBuilder.invokeSuspend(La.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(result);
        List checkIns = this.L$0;
        CheckInOption unitOption = this.L$1;

        // Check-ins without weather info, or without a temperature, are skipped here and in the
        // buckets below.
        ArrayList temperatures = new ArrayList<>(checkIns.size());
        for (int i = 0; i < checkIns.size(); i++) {
            WeatherInfo weatherInfo = ((CheckInAndDetails) checkIns.get(i)).getWeatherInfo();
            Float temperature = weatherInfo != null ? weatherInfo.toMetricSystem(unitOption) : null;
            if (temperature != null) {
                temperatures.add(temperature);
            }
        }
        Iterable temperatureValues = (Iterable) Ma.v_2.p0(temperatures);
        ArrayList roundedTemperatures = new ArrayList<>(Ma.q_2.u(temperatureValues, 10));
        for (Number number : (Iterable<Number>) temperatureValues) {
            roundedTemperatures.add(Integer.valueOf(ab.a_2.b(number.floatValue())));
        }

        Integer minTemperature = null;
        if (!roundedTemperatures.isEmpty()) {
            minTemperature = (Integer) roundedTemperatures.get(0);
            for (int i = 1; i <= Ma.p_2.m(roundedTemperatures); i++) {
                Integer candidate = (Integer) roundedTemperatures.get(i);
                if (minTemperature.compareTo(candidate) > 0) {
                    minTemperature = candidate;
                }
            }
        }
        // With no temperatures at all, both ends become 0. The axis then runs from -3 to 4 with a
        // step of 1.
        int lowest = minTemperature != null ? minTemperature.intValue() : 0;

        Integer maxTemperature = null;
        if (!roundedTemperatures.isEmpty()) {
            maxTemperature = (Integer) roundedTemperatures.get(0);
            for (int i = 1; i <= Ma.p_2.m(roundedTemperatures); i++) {
                Integer candidate = (Integer) roundedTemperatures.get(i);
                if (candidate.compareTo(maxTemperature) > 0) {
                    maxTemperature = candidate;
                }
            }
        }

        // The axis has eight ticks: the data range in the middle, padded evenly below and above
        float range = (maxTemperature != null ? maxTemperature.intValue() : 0) - lowest;
        // Since step > range / 7, tickCount is at most 8 and padding is never negative. Example:
        // 10 to 30 gives range 20, step ceil(3.86) = 4, tickCount ceil(6) = 6 and padding 1, so
        // the ticks are 6, 10 … 30, 34.
        int step = (int) (float) Math.ceil(range / 7 + 1f);
        int tickCount = (int) (float) Math.ceil(range / step + 1f);
        double padding = (8 - tickCount) / 2.0F;
        // An odd padding puts the extra tick above the data. A single value of 12 gives step 1, 3
        // ticks below and 4 above: 9 to 16.
        int ticksBelow = (int) (float) Math.floor(padding);
        int ticksAbove = (int) (float) Math.ceil(padding);

        Na.b_2 belowBuilder = new Na.b_2<>();
        for (int i = 0; i < ticksBelow; i++) {
            belowBuilder.add(Integer.valueOf(lowest - (ticksBelow - i) * step));
        }
        Na.b_2 below = G6.d_2.a(belowBuilder);
        Na.b_2 middleBuilder = new Na.b_2<>();
        for (int i = 0; i < tickCount; i++) {
            middleBuilder.add(Integer.valueOf(step * i + lowest));
        }
        Na.b_2 middle = G6.d_2.a(middleBuilder);
        Na.b_2 aboveBuilder = new Na.b_2<>();
        for (int i = 0; i < ticksAbove; i++) {
            // Ticks above continue from the last middle tick in equal steps.
            int lastMiddle = ((Number) Ma.v_2.c0(middle)).intValue();
            aboveBuilder.add(Integer.valueOf(step * (i + 1) + lastMiddle));
        }
        Na.b_2 above = G6.d_2.a(aboveBuilder);
        // The ticks strictly increase because step is at least 1. That keeps the map keys below
        // unique, so no bucket overwrites another.
        ArrayList ticks = Ma.v_2.h0(Ma.v_2.h0(below, middle), above);

        // Each tick collects the moods of check-ins whose temperature lies above the previous tick and up to this one
        LinkedHashMap moodsByTick = new LinkedHashMap<>();
        // The last middle tick is at least the maximum value, so every value lands in some bucket.
        // Only the first tick is open below and takes everything up to it.
        for (int i = 0; i < ticks.size(); i++) {
            int tick = ((Number) ticks.get(i)).intValue();
            Integer previousTick = (Integer) Ma.v_2.R(i - 1, ticks);
            ArrayList inBucket = new ArrayList<>(checkIns.size());
            for (int j = 0; j < checkIns.size(); j++) {
                Object checkIn = checkIns.get(j);
                WeatherInfo weatherInfo = ((CheckInAndDetails) checkIn).getWeatherInfo();
                // The temperature is converted again here instead of reusing the list above, so
                // both use the same unit option.
                Integer temperature = weatherInfo != null ? ab.a_2.b(weatherInfo.toMetricSystem(unitOption)) : null;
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
                // The second mood is added only when present, next to the primary one.
                moodLists.add(Ma.n_2.A(new MoodCategory[]{moodCategory,
                        secondMood != null ? secondMood.getMoodCategory() : null}));
            }
            moodsByTick.put(tick, Ma.q_2.v(moodLists));
        }

        List tickList = Ma.v_2.k0(ticks);
        ArrayList details = new ArrayList<>(tickList.size());
        for (int i = 0; i < tickList.size(); i++) {
            int tick = ((Number) tickList.get(i)).intValue();
            List moods = (List) moodsByTick.get(tick);
            // A tick with no moods gets an empty list, so every tick still produces a detail row.
            if (moods == null) {
                moods = Ma.x_2.a;
            }
            int moodCount = moods.size();
            Map countByCategory = Ma.B_2.a(new MoodCategoryGrouping((Iterable) moods));
            details.add(new TemperatureDetail(tick, moodCount, countByCategory, unitOption));
        }
        return details;
    }
}
