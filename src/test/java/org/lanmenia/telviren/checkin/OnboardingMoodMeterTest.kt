package org.lanmenia.telviren.checkin

import analytics.AnalyticsEvent
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.composable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import app.nux.moodanim.Step2Screen
import app.telviren.lambdas.Step3CheckInScreen
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog
import org.lanmenia.telviren.host.freshComponent
import org.lanmenia.telviren.host.testApp
import org.lanmenia.telviren.screens.nux.step2.NuxStep2ViewModel
import org.lanmenia.telviren.screens.onboarding.step3moodmeter.Step3CheckInViewModel
import org.lanmenia.telviren.ui.mood.MoodCategory
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule

/** The mood screens of the first run: NUX step 2 (the moods spread over the screen) and onboarding step 3 (mood meter
 *  practice), each through its screen, view model and the mood repository over Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class OnboardingMoodMeterTest {
    private val component by lazy { freshComponent() }

    @get:Rule
    val screen = ScreenDriver()

    /** NUX step 2: the moods of the grid spread over the screen, then Continue leads to step 3. */
    @Test(timeout = 120_000)
    fun nuxStep2SpreadsTheMoods() {
        val moods = component.moodRepositoryProvider.get()
        val model = NuxStep2ViewModel(moods)
        val nav = screen.host("nux/step2") { n ->
            composable("nux/step2") { Step2Screen(n, model) }
            composable("nux/step3") { Text("step3") }
        }
        val names = runBlocking(Dispatchers.IO) { moods.getAllMoods() }.map { it.name.replaceFirstChar(Char::titlecase) }.toSet()
        // every mood of the grid gets a bubble with its name
        screen.waitFor { screen.nodes().count { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text in names } == true } == 100 }
        val continueText = testApp.getString(org.lanmenia.telviren.R.string.nux_continue)
        // the button (the text or its container) takes taps once the spread has run
        screen.waitFor { screen.textNode(continueText)?.let { it.config.contains(SemanticsActions.OnClick) || it.parent?.config?.contains(SemanticsActions.OnClick) == true } == true }
        screen.tap(continueText)
        screen.waitFor { nav.currentDestination?.route == "nux/step3" }
    }

    /** Onboarding step 3: a quadrant, then a mood of its grid; confirming it opens step 4 with that mood. */
    @Test(timeout = 120_000)
    fun moodMeterPracticePicksAMood() {
        // the mood meter's grid animates without end: the looper is stepped a bounded number of tasks
        screen.tasks = 400
        val log = TestLog()
        val model = Step3CheckInViewModel(component.moodRepositoryProvider.get(), log)
        val nav = screen.host("step3") { n ->
            composable("step3") { Step3CheckInScreen(n, model) }
            composable("step4CheckIn?moodId={moodId}") { Text("step4") }
        }
        val ui = model.stateHolder
        screen.waitFor { ui.moods.value.size == 100 }
        ui.onSelect(MoodCategory.LowEnergyPleasant)
        screen.idle()
        assertEquals(MoodCategory.LowEnergyPleasant, ui.categoryState.value)
        val item = ui.moods.value[77]
        ui.focusMoodRef(item)
        screen.waitFor { ui.selectedMood.value?.id == item.id }
        ui.moodSelectedRef()
        screen.waitFor { nav.currentDestination?.route == "step4CheckIn?moodId={moodId}" }
        assertEquals(item.id, nav.currentBackStackEntry?.arguments?.getString("moodId"))
        // back from the grid returns to the quadrants, and clears the mood
        nav.popBackStack()
        screen.idle()
        ui.onBack()
        screen.idle()
        assertEquals(null, ui.selectedMood.value)
        assertTrue(AnalyticsEvent.EDUCATION_STEP_VIEWED in log.events)
    }
}
