/*
 * Runs onboarding step 4 end to end under Robolectric, from its screen through the view model and
 * repositories to Room. A fresh component supplies the seeded moods and the check-in repository,
 * and the view model gets its mood through a SavedStateHandle. ScreenDriver hosts the screen in a
 * small nav graph whose success route only shows text. The test writes a note, sets a photo and
 * removes it, and taps Save by its test tag. It then reads the stored check-in and the analytics
 * events the TestLog collected.
 */
package org.lanmenia.telviren.checkin

import analytics.AnalyticsEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.composable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import checkin.Step4CheckInScreen
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog
import org.lanmenia.telviren.host.freshComponent
import org.lanmenia.telviren.host.testApp
import org.junit.Rule

/** The first check-in of the onboarding (step 4) through its screen, view model, repositories and Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class OnboardingCheckInStepTest {
    private val app get() = testApp
    /**
     * Lazy, so the database and its moods are built on first use inside the test, not when the
     * class is created.
     */
    private val component by lazy { freshComponent() }

    /**
     * No tasks bound is passed here, so the driver's default applies, unlike the mood meter tests.
     */
    @get:Rule
    val screen = ScreenDriver()

    /** Onboarding step 4: the mood of step 3 is shown; a note is written, Save stores the first check-in, logs it and opens the success step. */
    @Test(timeout = 120_000)
    fun firstCheckInSavesTheNote() {
        val moods = component.moodRepositoryProvider.get()
        // Index 7 needs at least eight seeded moods.
        val mood = runBlocking(Dispatchers.IO) { moods.getAllMoods() }[7]
        val checkIns = component.checkInRepositoryProvider.get()
        val log = TestLog()
        // The moodId entry stands in for the route argument the navigation would fill in.
        val model = Step4CheckInInViewModel(checkIns, component.journeyRepositoryProvider.get(), component.audioRecorderProvider.get(),
            component.audioPlayerProvider.get(), log, app, moods, SavedStateHandle(mapOf("moodId" to mood.id)))
        val nav = screen.host("step4CheckIn?moodId=${mood.id}") { n ->
            composable("step4CheckIn?moodId={moodId}") { Step4CheckInScreen(n, model) }
            composable("onboarding/step5Success") { androidx.compose.material3.Text("step5") }
        }
        // the card shows once the mood's entrance has run
        screen.waitFor { screen.nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "step4Save" } }
        assertTrue(screen.textNode(mood.capitalizedName) != null)
        model.actions.mutateDescription("A calm morning")
        screen.idle()
        assertTrue(screen.nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "A calm morning" })
        // removing the chosen photo also deletes its copy in the app's files
        val photo = java.io.File(app.filesDir, "images/step4.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        // getUriForFile throws unless this authority and the file's folder match a configured
        // FileProvider.
        val uri = androidx.core.content.FileProvider.getUriForFile(app, app.packageName + ".fileprovider", photo)
        model.actions.onSetBackgroundImage(uri)
        model.actions.onRemoveImage(uri)
        // The removal finishes asynchronously, so the test waits for the image state to clear
        // before it checks the file.
        screen.waitFor { model.actions.backgroundImage.value == null }
        assertTrue(!photo.exists())
        // Invokes the Save button's click action directly, found by its test tag rather than its
        // label.
        screen.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "step4Save" }.config[SemanticsActions.OnClick].action!!.invoke()
        screen.waitFor { nav.currentDestination?.route == "onboarding/step5Success" }
        // single() fails if the save stored more than one check-in.
        val saved = runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.single().checkIn
        assertEquals(mood.id, saved.moodId)
        assertEquals("A calm morning", saved.comment)
        assertTrue(AnalyticsEvent.EDUCATION_STEP_VIEWED in log.events)
        assertTrue(AnalyticsEvent.ONBOARDING_CHECK_IN_COMPLETED in log.events)
    }
}
