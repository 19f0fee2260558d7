/*
 * Handles a tap on one mood quadrant. It finds the first entry in the view model's selectedMoods
 * whose category matches, and rewrites the list through CategorySelectionToggle when that entry is
 * missing or enabled. It then picks the colour filter to store in the configurations repository
 * and logs a mood-filter analytics event tagged with source "Rings". All of this runs in one
 * invokeSuspend pass that never suspends, and every step reads or writes state owned by the
 * captured view model.
 */
package app.analyze;

import java.util.ListIterator;
import java.util.Map;

import analytics.AnalyticsEvent;
import app.data.converter.CheckInQuadrant;
import app.data.converter.ColorFilter;
import app.data.converter.MoodCategoryColorKt;
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel;
import org.lanmenia.telviren.ui.mood.MoodCategory;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlinx.coroutines.flow.StateFlow;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$onToggleMoodQuadrant$1", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class AnalyzeToggleMoodQuadrant extends SuspendLambda implements Function2<Object, Object, Object> {
    // The category the user toggled; it is matched by identity against each quadrant's category.
    public final MoodCategory $category;
    public final AnalyzeViewModel this$0;

    public AnalyzeToggleMoodQuadrant(AnalyzeViewModel analyzeViewModel, MoodCategory moodCategory, Continuation<? super AnalyzeToggleMoodQuadrant> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = analyzeViewModel;
        this.$category = moodCategory;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a fresh instance per launch so each run gets its own continuation while sharing
        // the same view model and category.
        return (Continuation<Unit>) (Continuation) new AnalyzeToggleMoodQuadrant(this.this$0, this.$category, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AnalyzeToggleMoodQuadrant) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AnalyzeViewModel analyzeViewModel = this.this$0;
        MoodCategory moodCategory = this.$category;
        // Linear search; only the first quadrant with a matching category is used, and later
        // duplicates are ignored.
        ListIterator<CheckInQuadrant> iterator = analyzeViewModel.selectedMoods.listIterator();
        CheckInQuadrant selected = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            CheckInQuadrant candidate = iterator.next();
            if (candidate.category == moodCategory) {
                selected = candidate;
                break;
            }
        }
        // True when the toggled quadrant exists and at least one quadrant is currently disabled
        boolean anyDisabled = false;
        CheckInQuadrant checkInQuadrant = selected;
        if (checkInQuadrant != null) {
            SnapshotStateList<CheckInQuadrant> mutableList = analyzeViewModel.selectedMoods;
            if (!mutableList.isEmpty()) {
                ListIterator<CheckInQuadrant> enabledIterator = mutableList.listIterator();
                while (true) {
                    if (!enabledIterator.hasNext()) {
                        break;
                    } else if (!enabledIterator.next().enabled) {
                        anyDisabled = true;
                        break;
                    }
                }
            }
        }
        // A disabled quadrant leaves selectedMoods untouched; only a missing or enabled one
        // triggers the replaceAll pass.
        if (checkInQuadrant == null || checkInQuadrant.enabled) {
            analyzeViewModel.selectedMoods.replaceAll(new CategorySelectionToggle(checkInQuadrant, moodCategory, anyDisabled));
        }
        ColorFilter color;
        // A disabled quadrant keeps whatever selectedQuadrant already holds. An enabled one whose
        // colour already equals selectedQuadrant clears to NONE, which turns the filter off.
        // Otherwise the category's own colour is chosen.
        if (checkInQuadrant != null) {
            color = MoodCategoryColorKt.toColor(checkInQuadrant.category);
            boolean enabled = checkInQuadrant.enabled;
            StateFlow stateFlow = analyzeViewModel.selectedQuadrant;
            if (!enabled) {
                color = (ColorFilter) stateFlow.getValue();
            } else if (color == stateFlow.getValue()) {
                color = ColorFilter.NONE;
            }
            // Catches a null from either toColor or selectedQuadrant, so this method never hands
            // null to the repository.
            if (color == null) {
                color = ColorFilter.NONE;
            }
        } else {
            color = ColorFilter.NONE;
        }
        // Runs on every toggle, including when selectedMoods was left unchanged.
        analyzeViewModel.analyzeConfigurationsRepository.update(color);
        // Copies the shared analytics parameters into a new mutable map, so adding the source key
        // does not alter the map that buildAnalyticsParams returned.
        Map mutableMap = MapsKt.toMutableMap(analyzeViewModel.buildAnalyticsParams());
        mutableMap.put("source", "Rings");
        AnalyticsEvent analyticsEvent = AnalyticsEvent.ANALYSE_MOOD_FILTERED;
        analyzeViewModel.logger.logEvent(analyticsEvent, mutableMap);
        return Unit.INSTANCE;
    }
}
