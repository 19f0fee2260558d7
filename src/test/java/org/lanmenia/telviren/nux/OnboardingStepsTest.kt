/*
 * Drives two onboarding view models directly, with no screen, by calling their UI-state callbacks
 * and reading the navigation event each one publishes. The first test checks the row count, then
 * checks that a hint leads forward and Next pops back. The second test gives the goal model a
 * DataStore-backed settings object and reads the same store itself, so it sees what the model
 * writes. Each navigation event is acknowledged with onNavigationHandled before the next action,
 * so the following check reads a fresh event. Skip finishes on the main looper, so the test polls
 * and idles that looper.
 */
package org.lanmenia.telviren.nux

import android.app.Application
import app.datastore.DataStoreManagerImpl
import app.navigation.NavigationEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.screens.onboarding.step2How.Step2HowViewModel
import org.lanmenia.telviren.screens.onboarding.step6setgoal.FrequencyType
import steps.MoodmeterDestinations
import org.lanmenia.telviren.screens.onboarding.step6setgoal.Step6SetGoalViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import provider.DefaultProvider

/** Onboarding 2: the rows and the way on; onboarding 6: a picked goal goes on to the reminders step; Skip stores onboarding as done and opens home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingStepsTest {
    /**
     * The timeout fails the test instead of leaving the runner hanging if a later wait never ends.
     */
    @Test(timeout = 120000)
    fun howStepShowsItsRowsAndGoesToTheMoodMeter() {
        val model = Step2HowViewModel()
        assertEquals(3, model.uiState.items.value.size)
        model.uiState.onHint()
        // The cast throws, and so fails the test, if the hint produced any event other than
        // NavigateTo.
        val next = model.navigationEvents.value as NavigationEvent.NavigateTo
        assertEquals(MoodmeterDestinations.Step3.route, next.route)
        // Consumes the route event so that the back event from onNext is read on its own rather
        // than the stale route.
        model.onNavigationHandled(next)
        model.uiState.onNext()
        assertTrue(model.navigationEvents.value is NavigationEvent.PopBackStack)
    }

    @Test(timeout = 180000)
    fun goalGoesToRemindersAndSkipCompletesOnboarding() {
        // Built from the provider on the Robolectric application, so the test reads the same
        // stored values the model writes.
        val settings = DataStoreManagerImpl(DefaultProvider().provideDataStore(RuntimeEnvironment.getApplication()))
        // first() takes the currently stored value; the timeout turns a read that never emits into
        // a failure rather than a block until the test's own limit.
        fun stored() = runBlocking { withTimeout(60_000) { settings.onboardingComplete.first() } }
        val model = Step6SetGoalViewModel(settings)
        // A fresh store starts with onboarding not complete, so the later true can only come from
        // Skip.
        assertFalse(stored())

        model.uiState.onAnswer(FrequencyType.THREE_PER_DAY)
        assertEquals(FrequencyType.THREE_PER_DAY, model.uiState.selectedFrequency.value)
        model.uiState.onNext()
        val next = model.navigationEvents.value as NavigationEvent.NavigateTo
        // The chosen frequency travels as the enum constant's name in the route's query.
        assertEquals("step7Reminders?frequency=THREE_PER_DAY", next.route)
        model.onNavigationHandled(next)

        // the first check-in (step 4) was counted before
        runBlocking { settings.setCheckInInfo(CheckInInfo(1, true)) }
        // Skip stores onboarding as done, then (back on the main looper) sends home
        model.uiState.onSkip()
        // Polls for at most 60 s: each round sleeps 20 ms so background work can progress, then
        // runs what was posted to the main looper; it stops at the first Navigate event, or on
        // time-out, after which the cast below fails.
        val until = System.currentTimeMillis() + 60_000
        while (model.navigation.navigationEvents.value !is NavigationEvent.Navigate && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(stored())
        // and keeps the other settings
        assertEquals(CheckInInfo(1, true), runBlocking { settings.checkInInfo.first() })
        // Home arrives as a Navigate event on model.navigation, a different event type and holder
        // from the NavigateTo read above.
        val home = model.navigation.navigationEvents.value as NavigationEvent.Navigate
        assertEquals("home", home.route)
    }
}
