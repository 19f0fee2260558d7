package org.lanmenia.telviren.reflect

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import app.repository.CheckInRepositoryImpl
import app.repository.CustomTagRepositoryImp
import app.repository.JourneyRepository2
import app.repository.MoodRepositoryImp
import app.repository.ResourceStringProvider
import androidx.compose.runtime.CompositionLocalProvider
import app.streak.DayStreakContent
import app.gallalia.GallaLiaRoute
import app.gallalia.GallaLiaScreen
import app.data.converter.TimeOfDay
import app.util.LocalHapticFeedbackEnabled
import app.streak.DayStreakType
import app.streaks.uniquegrid.UniqueFeelingsDestination
import app.streaks.uniquegrid.UniqueFeelingsScreen
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.time.Duration
import java.time.OffsetDateTime
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.data.local.datamanager.AppSettingsHolder
import org.lanmenia.telviren.data.local.datamanager.writeSettings
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.repository.WeatherRepositoryImp
import org.lanmenia.telviren.screens.streaks.day.DayStreakViewModel
import org.lanmenia.telviren.screens.streaks.unique.UniqueFeelingsViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Day streak (job 56) and unique feelings (job 57) over check-ins saved through the check-in repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StreaksTest.TestApp::class)
class StreaksTest {
    class TestApp : InjectedApplication() {
        override fun onCreate() {}
    }

    private object SettingsSerializer : Serializer<AppSettings> {
        override val defaultValue: AppSettings get() = AppSettingsHolder.DEFAULT_SETTINGS
        override suspend fun readFrom(input: InputStream): AppSettings =
            AppSettingsHolder.json.decodeFromString(AppSettings.serializer(), input.readBytes().decodeToString())
        override suspend fun writeTo(t: AppSettings, output: OutputStream) = writeSettings(output, t)
    }

    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun root(v: android.view.View): androidx.compose.ui.node.RootForTest? = v as? androidx.compose.ui.node.RootForTest
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun nodes(n: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
        listOf(n) + n.children.flatMap { nodes(it) }

    private fun texts(activity: ComponentActivity): List<String> =
        nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .flatMap { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** Collects the state in the view model's scope (on the main looper, run here) until [done] holds. */
    private fun <T> StateFlow<T>.await(vm: ViewModel, done: (T) -> Boolean): T {
        var latest = value
        val job = vm.viewModelScope.launch { collect { latest = it } }
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(latest) && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        job.cancel()
        assertTrue("not reached in time: $latest", done(latest))
        return latest
    }

    @Test(timeout = 120000)
    fun streakAndUniqueFeelingsFollowTheCheckIns() {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        app.deleteDatabase(Database.DATABASE_NAME)
        val db = Database.getInstance(app, moshi)
        val strings = ResourceStringProvider(app)
        val settings = DataStoreManagerImpl(DataStoreFactory.create(SettingsSerializer) { File(app.filesDir, "streak_settings.json").apply { delete() } })
        val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
        val repository = CheckInRepositoryImpl(moods, db.checkInDao(), JourneyRepository2(db.userJourneyStepDao()),
            WeatherRepositoryImp(app, db.weatherInfoDao()), CustomTagRepositoryImp(db.customTagDao(), strings),
            db.checkInHealthDataDao(), settings, app, strings)
        val all = runBlocking(Dispatchers.IO) { moods.getAllMoods() }
        // three check-ins on three days (two days ago, yesterday, today), two of them the same feeling
        runBlocking(Dispatchers.IO) {
            for ((daysAgo, mood) in listOf(2L to all[0], 1L to all[5], 0L to all[0])) {
                repository.saveCheckIn(CheckIn(moodId = mood.id, createdAt = OffsetDateTime.now().minusDays(daysAgo)), null, emptyList(), 0, 0, 0)
            }
        }

        val streak = DayStreakViewModel(repository)
        val unique = UniqueFeelingsViewModel(repository)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("start") }
                DayStreakType.DAY_STREAK.addNavGraphScreen(this) {
                    // MainActivity provides the haptics setting to every screen
                    CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) { DayStreakContent(streak.streaks) }
                }
                UniqueFeelingsDestination.INSTANCE.addNavGraphScreen(this) { UniqueFeelingsScreen(nav, unique) }
            }
        }
        idle()
        nav.navigate(DayStreakType.DAY_STREAK.route)
        idle()
        val days = streak.streaks.dayStreaksMap.await(streak) { it.size >= 3 }
        assertEquals(3, streak.streaks.dayStreaks.await(streak) { it == 3 })
        // every day from the first check-in to today, newest first, each with its feeling
        assertEquals(3, days.size)
        assertTrue(days.values.all { it.moods.isNotEmpty() })
        assertEquals(all[0].name, days.values.first().moods.single().name)

        nav.navigate(UniqueFeelingsDestination.INSTANCE.route)
        idle()
        val feelings = unique.uiState.uniqueFeelings.await(unique) { it.isNotEmpty() }
        assertEquals(setOf(all[0].id, all[5].id), feelings.map { it.moodId }.toSet())
        unique.uiState.onNavBack()
        idle()
        idle()
        assertEquals(DayStreakType.DAY_STREAK.route, nav.currentDestination?.route)
        db.close()
        Database.instance = null
    }

    @Test(timeout = 120000)
    fun weekInReviewCountsTheWeek() {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        app.deleteDatabase(Database.DATABASE_NAME)
        val db = Database.getInstance(app, moshi)
        val strings = ResourceStringProvider(app)
        val settings = DataStoreManagerImpl(DataStoreFactory.create(SettingsSerializer) { File(app.filesDir, "week_settings.json").apply { delete() } })
        val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
        val repository = CheckInRepositoryImpl(moods, db.checkInDao(), JourneyRepository2(db.userJourneyStepDao()),
            WeatherRepositoryImp(app, db.weatherInfoDao()), CustomTagRepositoryImp(db.customTagDao(), strings),
            db.checkInHealthDataDao(), settings, app, strings)
        val all = runBlocking(Dispatchers.IO) { moods.getAllMoods() }
        val tags = CustomTagRepositoryImp(db.customTagDao(), strings)
        val gym = runBlocking(Dispatchers.IO) { tags.addTag(org.lanmenia.telviren.data.local.entity.CustomTagEntity(name = "Gym", type = org.lanmenia.telviren.data.local.entity.TagTypeEnum.WHERE)) }
        // this week: the same high-energy pleasant feeling twice (once at the gym), another once; and one a month ago
        val bright = all.first { it.moodCategory == org.lanmenia.telviren.ui.mood.MoodCategory.HighEnergyPleasant }
        val other = all.first { it.moodCategory != org.lanmenia.telviren.ui.mood.MoodCategory.HighEnergyPleasant }
        val now = OffsetDateTime.now()
        runBlocking(Dispatchers.IO) {
            repository.saveCheckIn(CheckIn(moodId = bright.id, createdAt = now), null, listOf(gym), 0, 0, 0)
            repository.saveCheckIn(CheckIn(moodId = bright.id, createdAt = now.minusMinutes(5)), null, emptyList(), 0, 0, 0)
            repository.saveCheckIn(CheckIn(moodId = other.id, createdAt = now.minusMinutes(10)), null, emptyList(), 0, 0, 0)
            repository.saveCheckIn(CheckIn(moodId = other.id, createdAt = now.minusDays(30)), null, emptyList(), 0, 0, 0)
        }
        val vm = org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel(repository, app,
            androidx.lifecycle.SavedStateHandle(mapOf("date" to System.currentTimeMillis())))
        val state = vm.uiState
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("start") }
                GallaLiaRoute.instance.addNavGraphScreen(this) { GallaLiaScreen(nav, vm) }
            }
        }
        idle()
        nav.navigate("gallaLia/${System.currentTimeMillis()}")
        idle()
        assertEquals(GallaLiaRoute.instance.route, nav.currentDestination?.route)
        val entries = state.entries.await(vm) { it == 3 }
        assertEquals(3, entries)
        val emojis = state.emojis.await(vm) { it.isNotEmpty() }
        assertEquals(bright.id, emojis.first().mood.id)
        assertEquals(2, emojis.first().count)
        assertEquals("Gym", state.tagHighlights.await(vm) { it != null })
        // the peak part of the day: the one most of the week's check-ins were made in
        val peak = listOf(now, now.minusMinutes(5), now.minusMinutes(10))
            .groupBy { TimeOfDay.fromLocalTime(it.atZoneSameInstant(java.time.ZoneId.systemDefault()).toLocalTime()) }
            .maxBy { it.value.size }.key
        assertEquals(peak.titleResId, state.titleResId.await(vm) { it != org.lanmenia.telviren.R.string.section_weekly })
        // and the screen names it
        val peakText = app.getString(org.lanmenia.telviren.R.string.week_review_peak_time, app.getString(peak.titleResId))
        var rounds = 0
        while (peakText !in texts(activity) && rounds++ < 100) idle()
        assertTrue("on the screen: ${texts(activity)}", peakText in texts(activity))
        // finishing the review leaves it
        state.onFinishReview()
        idle()
        idle()
        assertEquals("start", nav.currentDestination?.route)
        db.close()
        Database.instance = null
    }
}
