package org.lanmenia.telviren.settings

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.composable
import about.AboutRoute
import about.AboutScreen
import app.di2.AppComponent
import app.faq.FaqDetailRoute
import app.faq.FaqDetailScreen
import app.mentalhealth.MentalHealthRoute
import app.mentalhealth.MentalHealthScreen
import app.navigation.NavigationEvent
import app.remote.FaqRepositoryImp
import app.remote2.RemoteConfigServiceImp
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.android.internal.modules.ApplicationContextModule
import faq.remote.FAQServiceImp
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.settings.about.AboutViewModel
import org.lanmenia.telviren.screens.settings.help.FAQViewModel
import org.lanmenia.telviren.screens.settings.help.detail.FAQDetailViewModel
import org.lanmenia.telviren.screens.settings.mentalhealth.MentalHealthViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.localFirebase
import org.junit.Rule

/** Settings through the app's screens, view models and repositories: about, help/FAQ, hotlines. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class SettingsJobsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val component by lazy { AppComponent(ApplicationContextModule(app)) }

    /** A background failure (widgets, Firebase) must not end the test JVM while a test runs; the JVM must end afterwards. */
    @get:Rule
    val screen = ScreenDriver(exitGuard = true)

    @Before
    fun setUp() {
        // Firebase sessions' background threads fail without their service under Robolectric; their errors must not end the JVM.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (!t.name.startsWith("Firebase")) throw e }
        localFirebase()
    }

    @Test(timeout = 180_000)
    fun aboutShowsTheRemoteLinksAndGoesBack() {
        val model = AboutViewModel(AppComponent.getRemoteConfigServiceProvider(component).get())
        val nav = screen.host(home = "settings", open = AboutRoute.ABOUT.route) { n -> AboutRoute.ABOUT.addNavGraphWithDefaults(this) { AboutScreen(n, model) } }
        assertEquals("about", nav.currentDestination?.route)
        assertEquals(RemoteConfigServiceImp().getUid(), model.uiState.privacyLink.value)
        model.uiState.onNavBackClick.invoke()
        screen.waitFor { nav.currentDestination?.route == "settings" }
    }

    @Test(timeout = 180_000)
    fun hotlinesFollowTheChosenCountry() {
        val model = MentalHealthViewModel(AppComponent.getMentalHealthRepositoryProvider(component).get())
        screen.host(home = "settings", open = MentalHealthRoute.MENTAL_HEALTH.route) { n ->
            MentalHealthRoute.MENTAL_HEALTH.addNavGraphWithDefaults(this) { MentalHealthScreen(n, model) }
        }
        val state = model.uiState
        screen.waitFor { state.countries.value.size == 5 }
        // the device's country (en-US under Robolectric)
        assertEquals("US", state.selectedCountry.value.code)
        screen.waitFor { state.countryHotlines.value.name == "United States" }
        state.onSelectCountry.invoke("GB")
        screen.waitFor { state.countryHotlines.value.name == "United Kingdom" }
        assertEquals("Samaritans", state.countryHotlines.value.items.first().title)
        // a code with no hotline list falls back to the United States
        state.onSelectCountry.invoke("XX")
        screen.waitFor { state.selectedCountry.value.code == "US" }
    }

    @Test(timeout = 180_000)
    fun helpListsTheQuestionsAndOpensAnAnswer() {
        // the two questions the Firestore stand-in ships (checkin: Basics, privacy: Privacy), and one more of Basics
        FirebaseFirestore.getInstance().collection("frequently_asked_questions")
            .document("q3").set(mapOf("question" to "Can I export?", "answer" to "Yes, as CSV.", "section" to "Basics"))
        val repository = FaqRepositoryImp(FAQServiceImp())
        val list = FAQViewModel(repository)
        // the list collects while the help screen is shown
        val nav = screen.host(home = "settings", open = "help") { n ->
            composable("help") { val questions = list.uiState.questions.collectAsState(); Text("${questions.value.size} questions") }
            FaqDetailRoute.addNavGraphWithDefaults(this) { entry ->
                val model = remember(entry) { FAQDetailViewModel(repository, SavedStateHandle(mapOf("documentId" to entry.arguments?.getString("documentId")))) }
                FaqDetailScreen(n, model)
            }
        }
        screen.waitFor { list.uiState.questions.value.size == 3 }
        // sections in order: both "Basics" questions first
        assertEquals(listOf("checkin", "q3", "privacy"), list.uiState.questions.value.map { it.id })

        list.uiState.onSelectQuestion.invoke("privacy")
        val open = list.navigationEvents.value as NavigationEvent.NavigateTo
        assertEquals("settings/faq/detail/privacy", open.route)
        nav.navigate(open.route)
        screen.idle()
        assertEquals(FaqDetailRoute.route, nav.currentDestination?.route)

        val detail = FAQDetailViewModel(repository, SavedStateHandle(mapOf("documentId" to "privacy")))
        screen.host(home = "settings", open = "detail") { n -> composable("detail") { FaqDetailScreen(n, detail) } }
        screen.waitFor { detail.detailState.detailState.value != null }
        assertEquals("Only you, unless you share a check-in with a friend yourself.", detail.detailState.detailState.value?.answer)

        // an id that names no question leaves the answer empty
        val missing = FAQDetailViewModel(repository, SavedStateHandle(mapOf("documentId" to "nope")))
        // collected as the screen does (the screen's spinner never stops for it, so it is not shown here)
        val seen = mutableListOf<Any?>()
        val job = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch { missing.detailState.detailState.collect { seen += it } }
        repeat(10) { screen.idle() }
        job.cancel()
        assertTrue(seen.isNotEmpty() && seen.all { it == null })
        assertNull(missing.detailState.detailState.value)
    }
}
