/*
 * Tests the onboarding "why" step and the finish step through their view models. The models are
 * fed in-memory fakes for goal notifications and strategy preferences, a shared StrategyStore and
 * DataStore-backed settings. Collectors launched on Dispatchers.Main run only as the test idles
 * the main looper, so each test collects the models' flows in its own job and moves time on with
 * idle(). Settings are written on another thread, so results are awaited with idleUntil, which
 * polls for up to 60 seconds. Each test cancels its collecting job once its checks no longer need
 * live flows.
 */
package org.lanmenia.telviren.nux

import analytics.AnalyticsEvent
import android.app.Application
import android.os.Looper
import app.content.list.StrategyStore
import app.data.converter.Recommendation
import app.data.converter.Strategy
import app.datastore.DataStoreManagerImpl
import app.navigation.NavigationEvent
import app.onboarding.OnboardingRoutes
import app.repository.PreferenceSource
import com.google.firebase.firestore.Source
import goal.GoalRepository
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.models.GoalNotification
import org.lanmenia.telviren.screens.onboarding.fendano.FendaNoViewModel
import org.lanmenia.telviren.screens.onboarding.step1why.Step1WhyViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import provider.DefaultProvider
import org.lanmenia.telviren.host.TestLog

/** Onboarding 1 "why": pick goals, go on with their notifications; the finish step: the strategy's steps, then home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingWhyAndFinishTest {
    /**
     * Runs the main-looper tasks that fall due within 300 ms of shadow time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * The name is ignored: every call builds a store on the same application, so the two tests
     * differ only in the label they pass.
     */
    private fun settings(@Suppress("UNUSED_PARAMETER") name: String) =
        DataStoreManagerImpl(DefaultProvider().provideDataStore(RuntimeEnvironment.getApplication()))

    /** Idles the main looper (bounded) until [done]; the settings are written on another thread. */
    private fun idleUntil(done: () -> Boolean): Boolean {
        // done is checked before each idle, so an already met condition returns at once; after the
        // deadline it is checked one last time and that result goes to the caller's assertTrue.
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) { if (done()) return true; idle(); Thread.sleep(20) }
        return done()
    }

    @Test(timeout = 180000)
    fun whyStepTogglesGoalsAndSavesTheirNotificationsInTurn() {
        val log = TestLog()
        val settings = settings("why_settings")
        val strategies = StrategyStore()
        // Two goals, two notifications for understand_emotions and one for manage_stress, which
        // lets the test check the interleaved save order at the end.
        val remote = object : GoalRepository {
            override fun getGroupedNotifications(source: Source): Flow<Map<String, List<GoalNotification>>> = flowOf(
                mapOf(
                    "understand_emotions" to listOf(GoalNotification("a1", "d"), GoalNotification("a2", "d")),
                    "manage_stress" to listOf(GoalNotification("b1", "d")),
                )
            )
        }
        val strategyList = listOf(Strategy(id = "s1"), Strategy(id = "s2"))
        val preferences = object : PreferenceSource {
            // Each key maps to a strategy whose id is that key.
            override fun getPreferenceFlow(key: String): Flow<Strategy> = flowOf(Strategy(id = key))
            override fun getToggleFlow(enabled: Boolean): Flow<List<Strategy>> = flowOf(strategyList)
        }
        val model = Step1WhyViewModel(log, preferences, strategies, remote, settings)
        // Collects both flows so their value fields update while the test reads them; the nested
        // launch runs the two collections side by side in one job.
        val job = CoroutineScope(Dispatchers.Main).launch { launch { model.actions.items.collect {} }; model.actions.hasSelection.collect {} }
        idle()
        // the strategies are handed on to the later steps
        assertEquals(strategyList, strategies.getSecondaryAction().value)
        val goals = model.actions.items.value
        assertTrue(goals.size >= 2)
        // Nothing is selected until a goal is clicked.
        assertFalse(model.actions.hasSelection.value)
        assertEquals(2, goals.first { it.id == "understand_emotions" }.torriFen.size)

        model.actions.onGoalClick(goals.first { it.id == "understand_emotions" })
        model.actions.onGoalClick(goals.first { it.id == "manage_stress" })
        idle()
        assertTrue(model.actions.hasSelection.value)
        // tapping a selected goal again unselects it, and again selects it
        model.actions.onGoalClick(model.actions.items.value.first { it.id == "manage_stress" })
        idle()
        assertFalse(model.actions.items.value.first { it.id == "manage_stress" }.selected)
        model.actions.onGoalClick(model.actions.items.value.first { it.id == "manage_stress" })
        idle()
        // By now manage_stress has been toggled three times and is selected again, so two goals
        // are selected going into Next.
        assertTrue(AnalyticsEvent.GOAL_TAPPED in log.events)

        model.actions.onNextClick()
        // Reads the notification list stored in the first settings value, with the read bounded by
        // 60 s.
        fun saved() = runBlocking { withTimeout(60_000) { settings.getSettingsFlow().first().onboardingSettings.onboardingTorriFen } }
        // Next saves on another thread, so the test waits until the stored list is non-empty.
        assertTrue(idleUntil { saved().isNotEmpty() })
        job.cancel()
        val next = model.navigationEvents.value as NavigationEvent.NavigateTo
        assertEquals(OnboardingRoutes.GOALS_DASHBOARD.destination, next.route)
        assertTrue(AnalyticsEvent.GOALS_SET in log.events)
        // first ones of each goal, then the second ones
        assertEquals(listOf("a1", "b1", "a2"), saved().map { it.title })
    }

    @Test(timeout = 180000)
    fun finishStepShowsTheStrategyStepsAndCompletesOnboarding() {
        val settings = settings("finish_settings")
        val strategies = StrategyStore()
        val model = FendaNoViewModel(settings, strategies)
        // Holds the latest emitted list so the test can compare it after idling.
        val seen = MutableStateFlow<List<Recommendation>>(emptyList())
        val job = CoroutineScope(Dispatchers.Main).launch {
            launch { model.content.strategy.collect {} }
            model.content.recommendations.collect { seen.value = it }
        }
        idle()
        // Each step string is split at its colon into a title and a text and numbered from 1, so
        // "Sit: Find a quiet place" becomes Recommendation(1, "Sit", "Find a quiet place").
        strategies.showEntry(Strategy(id = "s1", title = "Breathe", stepList = listOf("Sit: Find a quiet place", "Breathe: In for four")))
        idle()
        assertEquals("Breathe", model.content.strategy.value?.title)
        assertEquals(listOf(Recommendation(1, "Sit", "Find a quiet place"), Recommendation(2, "Breathe", "In for four")), seen.value)

        model.content.onFinishClick()
        // The event is set only after main-looper work runs, so the test idles until one exists.
        assertTrue(idleUntil { model.navigationEvents.value != null })
        job.cancel()
        val next = model.navigationEvents.value as NavigationEvent.NavigateTo
        assertEquals("home", next.route)
        // The completion flag is read back from the same store the model was given.
        assertTrue(runBlocking { withTimeout(60_000) { settings.onboardingComplete.first() } })
    }
}
