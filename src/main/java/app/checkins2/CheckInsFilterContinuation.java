/*
 * Filters a list of check-ins for the check-in list screen using the colour and temperature
 * filters held by CheckInsListViewModel. invoke makes a new instance for each call, stores the
 * list in checkIns and the option in scope, and runs invokeSuspend directly. invokeSuspend reads
 * the view model's filters at that moment, applies the colour filter and then the temperature
 * range, and returns the result without suspending.
 */
package app.checkins2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import obvavia.CheckInOption;

import kotlin.jvm.functions.Function3;

import app.data.converter.ColorFilter;

import java.util.ArrayList;
import java.util.List;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.WeatherInfo;
import org.lanmenia.telviren.screens.home.analyze.checkins.CheckInsListViewModel;
import org.lanmenia.telviren.ui.mood.MoodCategory;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.checkins.CheckInsListViewModel$checkIns$1", f = "CheckInsListViewModel.kt", l = {}, m = "invokeSuspend")
public final class CheckInsFilterContinuation extends SuspendLambda implements Function3 {
    public List checkIns;
    public CheckInOption scope;
    public final CheckInsListViewModel viewModel;

    public CheckInsFilterContinuation(CheckInsListViewModel checkInsListViewModel, Continuation continuation) {
        super(3, (Continuation) continuation);
        this.viewModel = checkInsListViewModel;
    }

    @Override // functions.Function3
    public final Object invoke(Object list, Object option, Object continuation) {
        CheckInsFilterContinuation checkInsFilterContinuation = new CheckInsFilterContinuation(this.viewModel, (Continuation) continuation);
        checkInsFilterContinuation.checkIns = (List) list;
        checkInsFilterContinuation.scope = (CheckInOption) option;
        return checkInsFilterContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // ColorFilter.NONE means no colour filtering, so the colour pass runs for any other value,
        // including null.
        ColorFilter colorFilter = ColorFilter.NONE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List list = this.checkIns;
        CheckInOption checkInOption = this.scope;
        CheckInsListViewModel checkInsListViewModel = this.viewModel;
        // Keep check-ins whose first or second mood belongs to the filtered category.
        if (checkInsListViewModel.colorFilter != colorFilter) {
            Iterable iterable = (Iterable) list;
            ArrayList arrayList = new ArrayList();
            for (Object item : iterable) {
                CheckInAndDetails checkInAndDetails = (CheckInAndDetails) item;
                // If colorFilter is null, both sides can be null. A check-in then matches when its
                // first mood's category is null or when it has no second mood, since a missing
                // second mood gives a null category.
                boolean firstMoodMatches = checkInAndDetails.getMood().getMoodCategory() == ((checkInsListViewModel.colorFilter != null) ? checkInsListViewModel.colorFilter.getMoodCategory() : null);
                Mood secondMood = checkInAndDetails.getSecondMood();
                MoodCategory moodCategory = secondMood != null ? secondMood.getMoodCategory() : null;
                ColorFilter activeFilter = checkInsListViewModel.colorFilter;
                if (firstMoodMatches || moodCategory == (activeFilter != null ? activeFilter.getMoodCategory() : null)) {
                    arrayList.add(item);
                }
            }
            list = arrayList;
        }
        // Keep check-ins whose temperature lies in (start, end].
        int temperatureStart = checkInsListViewModel.temperatureStartFilter;
        int temperatureEnd = checkInsListViewModel.temperatureEndFilter;
        // The range pass is skipped only when both bounds equal Integer.MAX_VALUE. For example,
        // start 10 and end 20 keep 15.5 and 20 but drop 10. start 5 with end MAX_VALUE keeps
        // anything above 5.
        if (temperatureStart != Integer.MAX_VALUE || temperatureEnd != Integer.MAX_VALUE) {
            ArrayList inRange = new ArrayList(list.size());
            for (Object item : list) {
                WeatherInfo weatherInfo = ((CheckInAndDetails) item).getWeatherInfo();
                // The temperature is converted using the selected CheckInOption. A check-in
                // without weather counts as 0.0, so it survives only when start < 0 <= end.
                float metricSystem = weatherInfo != null ? weatherInfo.toMetricSystem(checkInOption) : 0.0f;
                if (metricSystem > temperatureStart && metricSystem <= temperatureEnd) {
                    inRange.add(item);
                }
            }
            list = inRange;
        }
        // With neither filter active, this is the same list object that was passed in.
        return list;
    }
}
