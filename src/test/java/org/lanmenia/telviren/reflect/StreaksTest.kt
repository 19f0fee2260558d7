package org.lanmenia.telviren.reflect

import androidx.test.core.app.ApplicationProvider
import app.di2.InjectedApplication
import app.repository.CustomTagRepositoryImp
import androidx.compose.runtime.CompositionLocalProvider
import app.streak.DayStreakContent
import app.gallalia.GallaLiaRoute
import app.gallalia.GallaLiaScreen
import app.data.converter.TimeOfDay
import app.mood2.formatDateTime
import app.util.LocalHapticFeedbackEnabled
import app.streak.DayStreakType
import app.streaks.uniquegrid.UniqueFeelingsDestination
import app.streaks.uniquegrid.UniqueFeelingsScreen
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.streaks.day.DayStreakViewModel
import org.lanmenia.telviren.screens.streaks.unique.UniqueFeelingsViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.LocalData
import org.lanmenia.telviren.host.await
import org.junit.Rule
import org.robolectric.annotation.GraphicsMode

/** Day streak and unique feelings over check-ins saved through the check-in repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class StreaksTest {
    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()
    @get:Rule
    val screen = ScreenDriver(idleMs = 500, merged = true)

    @Test(timeout = 180000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured with the real fonts, as the screen draws it
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun streakAndUniqueFeelingsFollowTheCheckIns() {
        val (db, settings, moods, repository, strings) = LocalData("streak_settings.json")
        val all = runBlocking(Dispatchers.IO) { moods.getAllMoods() }
        // three check-ins on three days (two days ago, yesterday, today), two of them the same feeling
        runBlocking(Dispatchers.IO) {
            for ((daysAgo, mood) in listOf(2L to all[0], 1L to all[5], 0L to all[0])) {
                repository.saveCheckIn(CheckIn(moodId = mood.id, createdAt = OffsetDateTime.now().minusDays(daysAgo)), null, emptyList(), 0, 0, 0)
            }
        }

        val streak = DayStreakViewModel(repository)
        val unique = UniqueFeelingsViewModel(repository)
        val nav = screen.host(DayStreakType.DAY_STREAK.route, themed = false) { nav ->
            DayStreakType.DAY_STREAK.addNavGraphScreen(this) {
                // MainActivity provides the haptics setting to every screen
                CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) { DayStreakContent(streak.streaks) }
            }
            UniqueFeelingsDestination.INSTANCE.addNavGraphScreen(this) { UniqueFeelingsScreen(nav, unique) }
        }
        screen.idle()
        val days = streak.streaks.dayStreaksMap.await(streak) { it.size >= 3 }
        assertEquals(3, streak.streaks.dayStreaks.await(streak) { it == 3 })
        // every day from the first check-in to today, newest first, each with its feeling
        assertEquals(3, days.size)
        assertTrue(days.values.all { it.moods.isNotEmpty() })
        assertEquals(all[0].name, days.values.first().moods.single().name)

        // and a feeling of the longest name (an older app's moods, seeded by its migrations, hold it)
        val long = all[5].copy(id = "discombobulated", name = "discombobulated")
        runBlocking(Dispatchers.IO) { db.moodDao().insertAll(listOf(long)); repository.saveCheckIn(CheckIn(moodId = long.id), null, emptyList(), 0, 0, 0) }
        nav.navigate(UniqueFeelingsDestination.INSTANCE.route)
        screen.idle()
        val feelings = unique.uiState.uniqueFeelings.await(unique) { it.size == 3 }
        assertEquals(setOf(all[0].id, all[5].id, long.id), feelings.map { it.moodId }.toSet())
        // its name stands whole in its cell, on one line
        val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
        screen.textNode(long.capitalizedName)!!.config[androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertEquals(1, layouts[0].lineCount)
        // the header (its title) stands above the hint and the grid, not under them
        fun bounds(text: String) = screen.nodes().first { n ->
            n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text == text } == true }.boundsInRoot
        assertTrue(bounds("Your unique feelings").bottom <= bounds("Press and hold a mood to see what it means").top)
        // a long press on a feeling of the grid (the first commit's UniqueFeelingGridEffect and its reveal) selects it:
        // the screen shows its description
        screen.idle()
        val cell = screen.describedNode(all[5].capitalizedName)!!.boundsInWindow.center
        val down = android.os.SystemClock.uptimeMillis()
        val root = screen.activity.window.decorView
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, cell.x, cell.y, 0))
        // (capitalized word by word, its words apart)
        val described = { screen.texts().any { it.equals(all[5].description, ignoreCase = true) } }
        // the long-press timeout runs on the coroutines' default delay, in wall-clock time: held until it selects
        for (i in 0 until 600) { Thread.sleep(100); screen.idle(); if (described()) break }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, cell.x, cell.y, 0))
        screen.idle()
        assertTrue("on the screen: ${screen.texts()}", described())
        unique.uiState.onNavBack()
        screen.idle()
        screen.idle()
        assertEquals(DayStreakType.DAY_STREAK.route, nav.currentDestination?.route)
        db.close()
        Database.instance = null
    }

    @Test(timeout = 180000)
    fun dayStreakCountsTodayAfterAnEveningCheckIn() {
        val (db, _, moods, repository) = LocalData("evening_settings.json")
        val mood = runBlocking(Dispatchers.IO) { moods.getAllMoods() }.first()
        // one check-in yesterday at 23:59, a later time of day than now
        val today = java.time.LocalDate.now()
        val evening = today.minusDays(1).atTime(23, 59).atZone(java.time.ZoneId.systemDefault()).toOffsetDateTime()
        runBlocking(Dispatchers.IO) { repository.saveCheckIn(CheckIn(moodId = mood.id, createdAt = evening), null, emptyList(), 0, 0, 0) }
        val streak = DayStreakViewModel(repository)
        // the days from that check-in through today: yesterday and today
        val days = streak.streaks.dayStreaksMap.await(streak) { it.isNotEmpty() }
        assertEquals(setOf(today.minusDays(1).toString(), today.toString()), days.keys)
        db.close()
        Database.instance = null
    }

    @Test(timeout = 180000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aHeldFeelingsBubbleLeavesItsMeaningWhole() {
        val (db, _, moods, repository) = LocalData("held_settings.json")
        val frustrated = runBlocking(Dispatchers.IO) { moods.getAllMoods() }.first { it.name == "frustrated" }
        runBlocking(Dispatchers.IO) { repository.saveCheckIn(CheckIn(moodId = frustrated.id), null, emptyList(), 0, 0, 0) }
        val unique = UniqueFeelingsViewModel(repository)
        screen.host(UniqueFeelingsDestination.INSTANCE.route, themed = false) { nav ->
            UniqueFeelingsDestination.INSTANCE.addNavGraphScreen(this) { UniqueFeelingsScreen(nav, unique) }
        }
        unique.uiState.uniqueFeelings.await(unique) { it.size == 1 }
        screen.idle()
        // held on its cell (no move) until its meaning shows, then lifted
        val cell = screen.describedNode(frustrated.capitalizedName)!!.boundsInWindow.center
        val down = android.os.SystemClock.uptimeMillis()
        val root = screen.activity.window.decorView
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, cell.x, cell.y, 0))
        val meaning = { screen.nodes().firstOrNull { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)
            ?.any { it.text.equals(frustrated.description, ignoreCase = true) } == true } }
        for (i in 0 until 600) { Thread.sleep(100); screen.idle(); if (meaning() != null) break }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, cell.x, cell.y, 0))
        screen.idle()
        // the held feeling's bubble (its picture: the cell's colour) covers no part of the meaning line
        val frame = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        android.view.PixelCopy.request(screen.activity.window, frame, {}, android.os.Handler(android.os.Looper.getMainLooper()))
        val line = meaning()!!.boundsInWindow
        val bubble = (line.top.toInt() until line.bottom.toInt()).sumOf { y ->
            (line.left.toInt() until line.right.toInt()).count { x -> frame.getPixel(x, y) == frame.getPixel(cell.x.toInt(), cell.y.toInt()) } }
        assertEquals(0, bubble)
        db.close()
        Database.instance = null
    }

    @Test(timeout = 180000)
    fun weekInReviewCountsTheWeek() {
        val (db, settings, moods, repository, strings) = LocalData("week_settings.json")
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
        val nav = screen.host("gallaLia/${System.currentTimeMillis()}", themed = false) { nav ->
            GallaLiaRoute.instance.addNavGraphScreen(this) {
                // MainActivity provides the haptics setting to every screen (DaysCounter reads it)
                CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) { GallaLiaScreen(nav, vm) }
            }
        }
        screen.idle()
        assertEquals(GallaLiaRoute.instance.route, nav.currentDestination?.route)
        val entries = state.entries.await(vm) { it == 3 }
        assertEquals(3, entries)
        val emojis = state.emojis.await(vm) { it.isNotEmpty() }
        assertEquals(bright.id, emojis.first().mood.id)
        assertEquals(2, emojis.first().times)
        assertEquals("Gym", state.tagHighlights.await(vm) { it != null })
        // the peak part of the day: the one most of the week's check-ins were made in
        val peak = listOf(now, now.minusMinutes(5), now.minusMinutes(10))
            .groupBy { TimeOfDay.fromLocalTime(it.atZoneSameInstant(java.time.ZoneId.systemDefault()).toLocalTime()) }
            .maxBy { it.value.size }.key
        assertEquals(peak.titleResId, state.titleResId.await(vm) { it != org.lanmenia.telviren.R.string.section_weekly })
        // and the screen names it
        val peakText = app.getString(org.lanmenia.telviren.R.string.week_review_peak_time, app.getString(peak.titleResId))
        screen.waitFor { peakText in screen.texts() }
        assertTrue("on the screen: ${screen.texts()}", peakText in screen.texts())
        // the first commit's DaysCounter shows the week's numberOfDaysCheckedIn (selectedIsoWeekEntries) as its own text
        assertTrue("on the screen: ${screen.texts()}", state.selectedIsoWeekEntries.value.toString() in screen.texts())
        // the first commit's check-in numbers step (EmotionBubbles) titles the week's count, and its common-emotions
        // step (ShowEmotions) names the feeling the week named most
        assertTrue("on the screen: ${screen.texts()}", app.getString(org.lanmenia.telviren.R.string.emotion_bubbles_title, 3) in screen.texts())
        assertTrue("on the screen: ${screen.texts()}", screen.textNode("\n${bright.capitalizedName} ", substring = true) != null)
        // its first-time-mood step (MoodCard): the one feeling not felt before this week, and when it was first felt
        assertEquals(bright.id, state.firstTimeMood.await(vm) { it != null }!!.id)
        val firstFelt = state.selectedFeeling.value!!.formatDateTime("EEEE MMM d\nh:mm a")
        assertTrue("on the screen: ${screen.texts()}", bright.capitalizedName in screen.texts() && firstFelt in screen.texts())
        // finishing the review leaves it
        state.onFinishReview()
        screen.idle()
        screen.idle()
        assertEquals("start", nav.currentDestination?.route)
        db.close()
        Database.instance = null
    }
}
