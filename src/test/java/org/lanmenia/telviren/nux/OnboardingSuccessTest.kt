package org.lanmenia.telviren.nux

import android.os.Looper
import app.di2.AppComponent
import app.navigation.NavigationEvent
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import onboarding.step6setgoal.ui.Route
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.onboarding.step5success.Step5SuccessViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.guardExit
import org.lanmenia.telviren.host.releaseExit

/** Onboarding 5 (its view model): the ring shows today's check-ins (at most two, yesterday's left out); continue opens the goal step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class OnboardingSuccessTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** A background failure must not end the test JVM while the test runs (as in SettingsJobsTest). */
    @Before
    fun setUp() = guardExit()

    @After
    fun tearDown() = releaseExit()

    @Test(timeout = 180000)
    fun todaysCheckInsAndContinue() {
        val component = AppComponent(ApplicationContextModule(RuntimeEnvironment.getApplication()))
        val checkIns = AppComponent.getCheckInRepositoryProvider(component).get()
        val mood = runBlocking { AppComponent.getMoodRepositoryProvider(component).get().getAllMoods().first() }
        runBlocking {
            checkIns.saveCheckIn(CheckIn(moodId = mood.id, createdAt = OffsetDateTime.now().minusDays(1)), null, emptyList(), 0, 0, 0)
            repeat(3) { checkIns.saveCheckIn(CheckIn(moodId = mood.id), null, emptyList(), 0, 0, 0) }
        }
        val model = Step5SuccessViewModel(checkIns)
        // the screen's ring turns without end (an infinite transition), which Robolectric's idle loop never gets past:
        // the list is collected as the screen collects it
        val shown = mutableListOf<Int>()
        val job = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch { model.screenActions.checkIns.collect { shown += it.size } }
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until && model.screenActions.checkIns.value.size < 2) { idle(); Thread.sleep(20) }
        job.cancel()
        assertEquals(2, model.screenActions.checkIns.value.size)

        model.screenActions.onContinueClick()
        assertEquals(Route.NEXT.route, (model.navigationEvents.value as NavigationEvent.NavigateTo).route)
        model.onNavigationHandled(model.navigationEvents.value!!)
        model.screenActions.onBackButtonClick()
        assertTrue(model.navigationEvents.value is NavigationEvent.PopBackStack)
    }
}
