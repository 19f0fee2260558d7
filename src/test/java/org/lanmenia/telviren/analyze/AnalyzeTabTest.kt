package org.lanmenia.telviren.analyze

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analyze.metric.AnalyzeWellbeingDimensionRoute
import app.data.converter.AllTimeRange
import app.data.converter.ColorFilter
import app.data.converter.CustomTimeRange
import app.datastore.DataStoreManagerImpl
import app.datastore.DataStoreManagerImpl.Companion.HAS_FINISHED_ONBOARDING
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.filter.AnalyzeConfigurationsRepositoryImp
import app.repository.CheckInRepositoryImpl
import app.repository.CustomTagRepositoryImp
import app.repository.JourneyRepositoryImp
import app.repository.MoodRepositoryImp
import app.repository.ResourceStringProvider
import app.settings.devmode.SettingsCollectorContract
import app.util.LocalHapticFeedbackEnabled
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import moodlist.WeatherType
import obvavia.CheckInOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.data.local.datamanager.AppSettingsHolder
import org.lanmenia.telviren.data.local.datamanager.writeSettings
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInRecord
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import org.lanmenia.telviren.data.local.entity.WellbeingDimension
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.host.PagesOnBitmaps
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.repository.WeatherRepositoryImp
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import org.lanmenia.telviren.screens.home.analyze.AnalyzeScreen
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import org.lanmenia.telviren.screens.main.MainActivity
import org.lanmenia.telviren.ui.mood.MoodCategory
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The analyze tab from the app's start: its charts over saved check-ins, the report, a tag's check-ins; and its ring filter and survey rules. */
@RunWith(AppTestRunner::class)
class AnalyzeTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    class TestApp : InjectedApplication() {
        override fun onCreate() {}
    }

    private object SettingsSerializer : Serializer<AppSettings> {
        override val defaultValue: AppSettings get() = AppSettingsHolder.DEFAULT_SETTINGS
        override suspend fun readFrom(input: InputStream): AppSettings =
            AppSettingsHolder.json.decodeFromString(AppSettings.serializer(), input.readBytes().decodeToString())
        override suspend fun writeTo(t: AppSettings, output: OutputStream) = writeSettings(output, t)
    }

    private class Log : AnalyticsLogger {
        val sources = mutableListOf<Any?>()
        override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { sources += params?.get("source") }
        override fun logError(message: String, throwable: Throwable) {}
        override fun logDebug(message: String) {}
        override suspend fun appInstanceId() = "test"
    }

    /** An interface whose flows are empty / off: no wellbeing survey stored, the study switched off. */
    private inline fun <reified T> quiet(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        when {
            method.name == "getAllSurveysFlow" || method.name == "getQuestions" -> flowOf(emptyList<Any>())
            method.returnType == kotlinx.coroutines.flow.Flow::class.java -> flowOf(false)
            else -> null
        }
    } as T

    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun <T> StateFlow<T>.await(vm: ViewModel, done: (T) -> Boolean): T {
        var latest = value
        val job = vm.viewModelScope.launch { collect { latest = it } }
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 60_000
        while (!done(latest) && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        job.cancel()
        assertTrue("not reached in time: $latest", done(latest))
        return latest
    }

    /**
     * The analyze tab, its report and a tag's check-ins from the app's start (a later run): of three saved check-ins, two today at the Gym, the
     * Analyze tab's charts count all three; the report button shares the PDF report; the Gym bar opens the app's
     * list of its two check-ins.
     */
    @Test(timeout = 180_000)
    @Config(shadows = [PagesOnBitmaps::class], qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured with the real fonts, as the screen draws it
    fun chartsFollowTheCheckInsAndATagOpensItsCheckIns() {
        val component = app.generatedComponent() as AppComponent
        runBlocking { AppComponent.getSettingsHelper(component).putBoolean(HAS_FINISHED_ONBOARDING, true).collect() }
        val all = runBlocking(Dispatchers.IO) { component.moodRepositoryProvider.get().getAllMoods() }
        // the rainy day's mood has one of the grid's longest names (12 letters)
        val long = all.first { it.name == "apprehensive" }
        val (gym, rainy) = listOf(all[0].name, all[5].name) to long.name
        runBlocking(Dispatchers.IO) {
            val gymTag = component.customTagRepositoryProvider.get().addTag(CustomTagEntity(name = "Gym", type = TagTypeEnum.WHERE))
            component.customTagRepositoryProvider.get().addTag(CustomTagEntity(name = "Bus", type = TagTypeEnum.WHERE))
            val checkIns = component.checkInRepositoryProvider.get()
            val now = OffsetDateTime.now()
            // the two at the gym: slept 8 h, exercised 20 min, walked 7,000 steps; the third 40 days ago, in the rain
            checkIns.saveCheckIn(CheckIn(moodId = all[0].id, createdAt = now), null, listOf(gymTag), 480, 20, 7000)
            checkIns.saveCheckIn(CheckIn(moodId = all[5].id, createdAt = now.minusMinutes(5)), null, listOf(gymTag), 480, 20, 7000)
            checkIns.saveCheckIn(CheckIn(moodId = long.id, createdAt = now.minusDays(40)),
                WeatherInfo(checkInId = 0, weatherType = WeatherType.RAIN, temp = 12f), emptyList(), 0, 0, 0)
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        acceptPrivacy()
        compose.onAllNodesWithText("Analyze").onLast().performClick()
        // all time: the time of day and weekday charts count 3 (of the 5 / 6 they need), the sleep chart both gym
        // check-ins at 7 to 9 h, the weather chart the rainy day's one mood, the Where tags both
        for (shown in listOf("You need 2 more", "You need 3 more", "7 to 9 h (2)", "100%", "Bus", "Gym"))
            waitFor { runCatching { charts().performScrollToNode(hasText(shown, substring = true)) }.isSuccess }
        // the Where tags by count: the used Gym before the unused Bus
        fun left(text: String) = compose.onAllNodesWithText(text).onFirst().fetchSemanticsNode().boundsInRoot.left
        assertTrue(left("Gym") < left("Bus"))
        // the top bar's report button (an icon): the PDF report of the window shown, offered to the share sheet
        compose.onNode(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasText("", substring = true)).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val report = shared.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue("$report", File(app.cacheDir, report.lastPathSegment!!).readText().startsWith("%PDF"))
        // the Gym bar opens the app's list of the check-ins at the gym: the two of today, not the rainy one
        compose.onAllNodesWithText("Gym").onFirst().performClick()
        waitFor { compose.onAllNodesWithText("You felt").fetchSemanticsNodes().size == 2 }
        gym.forEach { assertTrue(it, compose.onAllNodes(hasText(it, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty()) }
        assertTrue(compose.onAllNodes(hasText(rainy, ignoreCase = true)).fetchSemanticsNodes().isEmpty())
        // the weekly summaries' history page (the pager's second): each of the week's seven day rows can be brought
        // into view (the first row used to fill the page, the other six below it out of reach)
        scenario!!.onActivity { org.lanmenia.telviren.host.pressBack(it) }
        waitFor { compose.onAllNodesWithText("All summaries").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("All summaries").onFirst().performClick()
        waitFor { compose.onAllNodesWithText("Weekly summaries").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Weekly summaries").onLast().performClick()
        waitFor { runCatching { charts().performScrollToIndex(1) }.isSuccess && compose.onAllNodesWithText("Sunday").fetchSemanticsNodes().isNotEmpty() }
        for (day in java.time.DayOfWeek.values()) {
            val name = day.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault())
            waitFor { compose.onAllNodesWithText(name).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithText(name).onFirst().performScrollTo().assertIsDisplayed()
            // its row has the screen's width (the pager's 13 dots beside the page took ~45% of it: "Tuesda/y", "Suppor/ted")
            assertTrue(name, compose.onAllNodesWithText(name).onFirst().fetchSemanticsNode().boundsInRoot.width > 0.8f * compose.onAllNodes(isRoot()).onFirst().fetchSemanticsNode().boundsInRoot.width)
        }
        // the section's title says what it holds
        assertTrue(compose.onAllNodesWithText("Mood history").fetchSemanticsNodes().isNotEmpty())
        // the long mood name stays whole in its quarter of the row ("Apprehensiv/e" at 12 sp)
        val layouts = mutableListOf<TextLayoutResult>()
        waitFor { compose.onAllNodesWithText("Apprehensive").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Apprehensive", useUnmergedTree = true).onFirst().fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertEquals(1, layouts[0].lineCount)
    }

    /** The analyze charts: the innermost list that scrolls to an index. */
    private fun charts() = compose.onAllNodes(hasScrollToIndexAction()).onLast()

    /** The start's privacy policy sheet, OK'd as a user does (it may come late, over a later screen). */
    private fun acceptPrivacy() {
        waitFor { compose.onAllNodesWithText("Privacy policy").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("OK").onFirst().performClick()
        waitFor { compose.onAllNodesWithText("Privacy policy").fetchSemanticsNodes().isEmpty() }
    }

    private var scenario: ActivityScenario<MainActivity>? = null

    /** The next test starts as a new install: the database instance is static and outlives the test's app. */
    @After
    fun closeScenario() {
        scenario?.close()
        Database.instance = null
    }

    /** Waits up to 60 s for [done]; a timeout names what the screen shows. */
    private fun waitFor(done: () -> Boolean) = try {
        compose.waitUntil(60_000) { done() }
    } catch (e: ComposeTimeoutException) {
        fun texts(n: SemanticsNode): List<String> = (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
        throw AssertionError("not reached in 60 s; on the screen: " + runCatching { compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { texts(it) } }.getOrNull(), e)
    }

    /** The weather chart counts in the unit chosen: a check-in at 68 °F (the weather service's unit) is in the 20 °C band. */
    @Test(timeout = 180000)
    @Config(application = TestApp::class)
    fun theWeatherChartCountsInTheChosenUnit() {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        app.deleteDatabase(Database.DATABASE_NAME)
        val db = Database.getInstance(app, moshi)
        val strings = ResourceStringProvider(app)
        val settings = DataStoreManagerImpl(DataStoreFactory.create(SettingsSerializer) { File(app.filesDir, "analyze_settings3.json").apply { delete() } })
        val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
        val tags = CustomTagRepositoryImp(db.customTagDao(), strings)
        val repository = CheckInRepositoryImpl(moods, db.checkInDao(), JourneyRepositoryImp(db.userJourneyStepDao()),
            WeatherRepositoryImp(app, db.weatherInfoDao()), tags, db.checkInHealthDataDao(), settings, app, strings)
        runBlocking(Dispatchers.IO) {
            settings.setLocationSettings(CheckInOption.CELSIUS)
            repository.saveCheckIn(CheckIn(moodId = moods.getAllMoods()[0].id), WeatherInfo(checkInId = 0, temp = 68f), emptyList(), 0, 0, 0)
        }
        val vm = AnalyzeViewModel(app, Log(), quiet<WellbeingRepository>(), AnalyzeConfigurationsRepositoryImp(), quiet<SettingsCollectorContract>(), tags, repository, settings)
        val chart = vm.temperatureChartData.await(vm) { it.any { band -> band.size > 0 } }
        assertEquals(20, chart.single { it.size > 0 }.upperBound)
        db.close()
        Database.instance = null
    }

    @Test(timeout = 180000)
    @Config(application = TestApp::class)
    fun aRingTapFiltersByItsColourAndDeletingTheLastSurveyGoesBackToAllTime() {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        app.deleteDatabase(Database.DATABASE_NAME)
        val db = Database.getInstance(app, moshi)
        val strings = ResourceStringProvider(app)
        val settings = DataStoreManagerImpl(DataStoreFactory.create(SettingsSerializer) { File(app.filesDir, "analyze_settings2.json").apply { delete() } })
        val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
        val tags = CustomTagRepositoryImp(db.customTagDao(), strings)
        val repository = CheckInRepositoryImpl(moods, db.checkInDao(), JourneyRepositoryImp(db.userJourneyStepDao()),
            WeatherRepositoryImp(app, db.weatherInfoDao()), tags, db.checkInHealthDataDao(), settings, app, strings)
        // one wellbeing survey stored; deleting it empties the list
        val surveys = MutableStateFlow(listOf(CheckInRecord(7, "s7", OffsetDateTime.now(), null, false, emptyList())))
        val wellbeing = Proxy.newProxyInstance(WellbeingRepository::class.java.classLoader, arrayOf(WellbeingRepository::class.java)) { _, method, args ->
            when (method.name) {
                "getAllSurveysFlow" -> surveys
                "deleteSurveyById" -> { surveys.value = surveys.value.filter { it.id != args[0] }; Unit }
                "getQuestions" -> flowOf(emptyList<Any>())
                else -> if (method.returnType == kotlinx.coroutines.flow.Flow::class.java) flowOf(false) else null
            }
        } as WellbeingRepository
        val config = AnalyzeConfigurationsRepositoryImp()
        val log = Log()
        val vm = AnalyzeViewModel(app, log, wellbeing, config, quiet<SettingsCollectorContract>(), tags, repository, settings)
        val keep = vm.viewModelScope.launch { vm.wellbeingSurveys.collect {} }
        vm.wellbeingSurveys.await(vm) { it.size == 1 }

        // a ring's quadrant tapped: its colour filters the check-ins, logged from the rings
        vm.uiState.onToggleMoodQuadrant(MoodCategory.LowEnergyPleasant)
        assertEquals(ColorFilter.GREEN, config.getDescription().await(vm) { it == ColorFilter.GREEN })
        assertEquals("Rings", log.sources.last())

        // the survey days chosen: the survey's page draws each dimension's section; a tap on one opens its detail
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) { NavHost(nav, startDestination = "analyze") {
                composable("analyze") { AnalyzeScreen(nav, vm) }
                AnalyzeWellbeingDimensionRoute.addNavGraphWithDefaults(this) { Text("dimension") }
            } }
        }
        vm.uiState.mutateFilter(CustomTimeRange)
        val screen = ScreenDriver().also { it.activity = activity }
        // (the class's compose rule drives the frames: its waits let them run)
        compose.waitUntil(60_000) { screen.idle(); screen.textNode("Social") != null }
        screen.tap("Social")
        compose.waitForIdle()
        assertEquals(WellbeingDimension.SOCIAL, nav.currentBackStackEntry?.arguments?.get("dimension"))
        nav.popBackStack()
        idle()

        // then the only survey deleted: back to all time
        vm.uiState.onDeleteSurvey(7)
        assertEquals(AllTimeRange.ALL_TIME, config.getTitle().await(vm) { it == AllTimeRange.ALL_TIME })
        keep.cancel()
        db.close()
        Database.instance = null
    }
}
