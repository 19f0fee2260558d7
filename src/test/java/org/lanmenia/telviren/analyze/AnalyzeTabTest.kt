package org.lanmenia.telviren.analyze

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analyze.AnalyzePage
import app.analyze.metric.AnalyzeWellbeingDimensionRoute
import app.util.LocalHapticFeedbackEnabled
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import app.checkins2.CheckInsListRoute
import app.data.converter.AllTimeRange
import app.data.converter.ColorFilter
import moodlist.WeatherType
import org.lanmenia.telviren.ui.mood.MoodCategory
import app.data.converter.CustomTimeRange
import app.data.converter.DayOfWeekChartData
import app.data.converter.HealthFilter
import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import app.filter.AnalyzeConfigurationsRepositoryImp
import app.repository.CheckInRepositoryImpl
import app.repository.CustomTagRepositoryImp
import app.repository.JourneyRepository2
import app.repository.MoodRepositoryImp
import app.repository.ResourceStringProvider
import app.share.capitalizeFirst
import org.lanmenia.telviren.host.ScreenDriver
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.settings.devmode.SettingsCollectorContract
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import org.lanmenia.telviren.repository.WeatherRepositoryImp
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import org.lanmenia.telviren.screens.home.analyze.AnalyzeScreen
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The analyze tab (job 58) over check-ins saved through the check-in repository; a tag bar, a mood, a weekday, a sleep range, a weather or a temperature band opens the filtered list (job 60). */
@RunWith(RobolectricTestRunner::class)
@Config(application = AnalyzeTabTest.TestApp::class)
class AnalyzeTabTest {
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
        val events = mutableListOf<AnalyticsEvent>()
        val sources = mutableListOf<Any?>()
        override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { events += event; sources += params?.get("source") }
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

    /** The analyze pager (the innermost list that scrolls to an index: one chart a page) moved to [page], until it [shows] its text. */
    private fun ScreenDriver.page(page: AnalyzePage, shows: String) = waitFor {
        nodes().lastOrNull { SemanticsActions.ScrollToIndex in it.config }?.config?.get(SemanticsActions.ScrollToIndex)?.action?.invoke(page.ordinal)
        textNode(shows, substring = true) != null
    }

    @Test(timeout = 180000)
    fun chartsFollowTheCheckInsAndATagOpensItsCheckIns() {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        app.deleteDatabase(Database.DATABASE_NAME)
        val db = Database.getInstance(app, moshi)
        val strings = ResourceStringProvider(app)
        val settings = DataStoreManagerImpl(DataStoreFactory.create(SettingsSerializer) { File(app.filesDir, "analyze_settings.json").apply { delete() } })
        val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
        val tags = CustomTagRepositoryImp(db.customTagDao(), strings)
        val repository = CheckInRepositoryImpl(moods, db.checkInDao(), JourneyRepository2(db.userJourneyStepDao()),
            WeatherRepositoryImp(app, db.weatherInfoDao()), tags, db.checkInHealthDataDao(), settings, app, strings)
        val all = runBlocking(Dispatchers.IO) { moods.getAllMoods() }
        val gym = runBlocking(Dispatchers.IO) { tags.addTag(CustomTagEntity(name = "Gym", type = TagTypeEnum.WHERE)) }
        runBlocking(Dispatchers.IO) { tags.addTag(CustomTagEntity(name = "Bus", type = TagTypeEnum.WHERE)) }
        // two check-ins today at the gym, one 40 days ago without a tag
        val now = OffsetDateTime.now()
        runBlocking(Dispatchers.IO) {
            // slept 8 h, exercised 20 min, walked 7,000 steps
            repository.saveCheckIn(CheckIn(moodId = all[0].id, createdAt = now), null, listOf(gym), 480, 20, 7000)
            repository.saveCheckIn(CheckIn(moodId = all[5].id, createdAt = now.minusMinutes(5)), null, listOf(gym), 480, 20, 7000)
            repository.saveCheckIn(CheckIn(moodId = all[9].id, createdAt = now.minusDays(40)), WeatherInfo(checkInId = 0, weatherType = WeatherType.RAIN, temp = 12f), emptyList(), 0, 0, 0)
        }
        val log = Log()
        val vm = AnalyzeViewModel(app, log, quiet<WellbeingRepository>(), AnalyzeConfigurationsRepositoryImp(),
            quiet<SettingsCollectorContract>(), tags, repository, settings)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) { NavHost(nav, startDestination = "analyze") {
                composable("analyze") { AnalyzeScreen(nav, vm) }
                composable(CheckInsListRoute.route, CheckInsListRoute.navArguments) { Text("list") }
                composable("research/wellbeing?originScreen={originScreen}") { Text("survey") }
            } }
        }
        idle()
        assertTrue(AnalyticsEvent.ANALYSE_VIEWED in log.events)
        // all time: one window over every check-in, all three counted
        assertEquals(3, vm.uiState.checkInCount.await(vm) { it == 3 })
        val gymBar = vm.uiState.tagsLocation.await(vm) { bars -> bars.any { it.tagName == "Gym" && it.stackedData.size == 2 } }
        assertEquals(2, gymBar.single { it.tagName == "Gym" }.stackedData.size)
        // the bars are ordered by count: the used Gym before the unused Bus
        assertEquals(listOf("Gym", "Bus"), gymBar.map { it.tagName })
        // the rainy day's moods by weather and temperature are drawn too
        vm.uiState.weatherChartData.await(vm) { WeatherType.RAIN in it }
        vm.uiState.temperatureChartData.await(vm) { bands -> bands.any { it.temp == 12 && it.size == 1 } }
        idle()

        // the first commit's charts are drawn, one a page: the moods felt most often, where a tap on a mood opens its
        // check-ins, and the time-of-day and weekday sections (3 check-ins of the 5 / 6 they need: they ask for more)
        val screen = ScreenDriver(size = 1080 to 2200).also { it.activity = activity }
        screen.page(AnalyzePage.TIME_OF_DAY, "You need 2 more")
        screen.page(AnalyzePage.WEEKDAY, "You need 3 more")
        screen.page(AnalyzePage.EMOTION_TREND, "Emotion details")
        screen.tap(all[0].name.capitalizeFirst())
        assertEquals(all[0].id, nav.currentBackStackEntry?.arguments?.getString("moodId"))
        nav.popBackStack()
        idle()
        // the weather chart (the rainy day's one mood: 100%) and the tags section open their check-ins too
        screen.page(AnalyzePage.WEATHER, "100%")
        screen.tap("100%")
        assertEquals(WeatherType.RAIN, nav.currentBackStackEntry?.arguments?.get("queryWeatherFilter"))
        nav.popBackStack()
        idle()
        screen.page(AnalyzePage.SLEEP, "Gym")
        screen.tap("Gym")
        assertEquals("Gym", nav.currentBackStackEntry?.arguments?.getString("queryTag"))
        nav.popBackStack()
        idle()
        // and the sleep section's range of both check-ins
        screen.page(AnalyzePage.STREAKS, "7 to 9 h (2)")
        screen.tap("7 to 9 h (2)")
        assertEquals(HealthFilter.SLEEP_7H_9H, nav.currentBackStackEntry?.arguments?.get("queryTaskFilter"))
        nav.popBackStack()
        idle()

        // monthly: one window a month with check-ins; the current month's window holds today
        vm.uiState.mutateFilter(AllTimeRange.MONTHLY)
        val windows = vm.uiState.timeWindows.await(vm) { it.size == 2 }
        assertTrue(windows.any { LocalDate.now() in it.startDate..it.endDate })
        vm.uiState.mutateTimeWindow(windows.single { LocalDate.now() in it.startDate..it.endDate })
        assertEquals(2, vm.uiState.checkInCount.await(vm) { it == 2 })
        // the month's calendar: a tap on today's day opens that day's check-ins
        val dayOfMonth = LocalDate.now().dayOfMonth.toString()
        screen.page(AnalyzePage.HISTORY, "Select year")
        screen.waitFor { screen.textNode(dayOfMonth) != null }
        screen.tap(dayOfMonth)
        assertEquals(LocalDate.now().toString(), nav.currentBackStackEntry?.arguments?.getString("queryStartDate"))
        nav.popBackStack()
        idle()

        // a tag bar opens the check-ins of that tag in the selected window
        vm.uiState.onCheckInTagClick("Gym")
        idle()
        assertEquals("Gym", nav.currentBackStackEntry?.arguments?.getString("queryTag"))
        assertEquals(windows.single { LocalDate.now() in it.startDate..it.endDate }.startDate.toString(),
            nav.currentBackStackEntry?.arguments?.getString("queryStartDate"))
        nav.popBackStack()
        idle()

        // a mood felt often opens the check-ins with that mood in the selected window
        vm.uiState.onEmotionItemClick(all[0])
        idle()
        assertEquals(all[0].id, nav.currentBackStackEntry?.arguments?.getString("moodId"))
        assertTrue(AnalyticsEvent.ANALYSE_OFTEN_EMOTION_TAPPED in log.events)
        nav.popBackStack()
        idle()

        // the day-of-week chart: today's weekday holds both check-ins; a tap opens that weekday's ('0' = Sunday)
        val today = vm.uiState.timeOfWeek.await(vm) { days -> days.any { it is DayOfWeekChartData && it.dayOfWeek == now.dayOfWeek && it.totalCheckIns == 2 } }
            .single { (it as DayOfWeekChartData).dayOfWeek == now.dayOfWeek }
        vm.uiState.onVerticalBarClick(today)
        idle()
        assertEquals((now.dayOfWeek.value % 7).toString(), nav.currentBackStackEntry?.arguments?.getString("dayOfWeek"))
        assertTrue(AnalyticsEvent.ANALYSE_DAY_OF_WEEK_TAPPED in log.events)
        nav.popBackStack()
        idle()

        // the sleep chart: both check-ins in the 7 to 9 h bar; a tap opens the check-ins of that range
        val sleep = vm.uiState.sleepBarChartData.await(vm) { bars -> bars.any { it.category == HealthFilter.SLEEP_7H_9H && it.totalCheckIns == 2 } }
        assertEquals(listOf(0, 0, 2, 0), sleep.map { it.totalCheckIns })
        // and the exercise (15 to 30 min) and steps (6,000 to 10,000) charts likewise
        assertEquals(listOf(0, 2, 0, 0), vm.uiState.exerciseBarChartData.value.map { it.totalCheckIns })
        assertEquals(listOf(0, 0, 2, 0), vm.uiState.stepsBarChartData.value.map { it.totalCheckIns })
        vm.uiState.onHorizontalBarClick(HealthFilter.SLEEP_7H_9H)
        idle()
        assertEquals(HealthFilter.SLEEP_7H_9H, nav.currentBackStackEntry?.arguments?.get("queryTaskFilter"))
        nav.popBackStack()
        idle()

        // a weather opens the check-ins with that weather
        vm.uiState.onWeatherChartTapped(WeatherType.RAIN)
        idle()
        assertEquals(WeatherType.RAIN, nav.currentBackStackEntry?.arguments?.get("queryWeatherFilter"))
        nav.popBackStack()
        idle()

        // no temperatures: the eight bands -3..4; a dot of the band up to 2 opens the check-ins above 1 up to 2
        vm.uiState.temperatureChartData.await(vm) { it.size == 8 }
        vm.uiState.onTemperatureChartTapped(2, MoodCategory.entries[0])
        idle()
        assertEquals(listOf(1, 2), listOf("queryTemperatureStartFilter", "queryTemperatureEndFilter").map { nav.currentBackStackEntry?.arguments?.getInt(it) })
        nav.popBackStack()
        idle()

        // a colour chosen in the header card's menu filters the moods and is logged; chosen again, it is reset
        screen.tap("Monthly summaries")
        screen.waitFor { screen.textNode("Green") != null }
        screen.tap("Green")
        assertEquals(ColorFilter.GREEN, vm.uiState.filterByColor.await(vm) { it == ColorFilter.GREEN })
        assertTrue(AnalyticsEvent.ANALYSE_MOOD_FILTERED in log.events)
        screen.tap("Monthly summaries")
        screen.waitFor { screen.textNode("Green") != null }
        screen.tap("Green")
        assertEquals(ColorFilter.NONE, vm.uiState.filterByColor.await(vm) { it == ColorFilter.NONE })

        // weekly: the tab shows the week; its calendar lists today's moods and a tap on today opens that day's check-ins
        vm.uiState.mutateFilter(AllTimeRange.WEEKLY)
        val week = vm.uiState.timeWindows.await(vm) { ws -> ws.size == 2 && ws.any { LocalDate.now() in it.startDate..it.endDate } }
            .single { LocalDate.now() in it.startDate..it.endDate }
        vm.uiState.mutateTimeWindow(week)
        assertEquals(2, vm.uiState.checkInCount.await(vm) { it == 2 })
        val todayText = LocalDate.now().format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault()))
        screen.page(AnalyzePage.HISTORY, "Select year")
        screen.waitFor { screen.textNode(week.formatText) != null && screen.textNode(todayText) != null }
        screen.tap(todayText)
        assertEquals(LocalDate.now().toString(), nav.currentBackStackEntry?.arguments?.getString("queryStartDate"))
        nav.popBackStack()
        idle()

        // the research study with no survey stored yet opens the wellbeing survey instead
        vm.uiState.mutateFilter(CustomTimeRange)
        idle()
        assertEquals("ANALYZE", nav.currentBackStackEntry?.arguments?.getString("originScreen"))
        db.close()
        Database.instance = null
    }

    @Test(timeout = 180000)
    fun aRingTapFiltersByItsColourAndDeletingTheLastSurveyGoesBackToAllTime() {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        app.deleteDatabase(Database.DATABASE_NAME)
        val db = Database.getInstance(app, moshi)
        val strings = ResourceStringProvider(app)
        val settings = DataStoreManagerImpl(DataStoreFactory.create(SettingsSerializer) { File(app.filesDir, "analyze_settings2.json").apply { delete() } })
        val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
        val tags = CustomTagRepositoryImp(db.customTagDao(), strings)
        val repository = CheckInRepositoryImpl(moods, db.checkInDao(), JourneyRepository2(db.userJourneyStepDao()),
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
        screen.waitFor { screen.textNode("Social") != null }
        screen.tap("Social")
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
