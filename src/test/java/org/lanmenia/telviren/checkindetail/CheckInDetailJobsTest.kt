/*
 * Drives each check-in editing or deleting screen against real view models and a Room-backed
 * repository supplied by LocalData. Each test saves a check-in with save, then host composes a
 * NavHost that starts on the check-in tab route and registers one screen with its view model, and
 * navigates to it with the saved id. The test acts through the view model or through ScreenDriver
 * taps. waitFor then polls until Room shows the change and the back stack has returned to the tab
 * route. TestLog collects analytics events for the final checks, and host has to compose before it
 * can navigate.
 */
package org.lanmenia.telviren.checkindetail

import analytics.AnalyticsEvent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import androidx.compose.material3.Text
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.checkin.CheckInRoute
import app.checkin.comment.CheckInCommentDestination
import app.checkin.comment.EditCommentScreenContent
import app.checkin.datetime.CheckInDateTimeContent
import app.checkin.datetime.CheckInDateTimeRoute
import app.deletemood.DeleteMoodContent
import app.edittag.EditTagContent
import app.editimage.CheckInImageRoute
import android.net.Uri
import androidx.compose.runtime.collectAsState
import app.edittag.EditTagDestination
import app.deletemood.DeleteMoodRoute
import app.di2.InjectedApplication
import app.mood.articles.ArticleMoodRepositoryImpl
import app.navigation.handleNavigation
import app.norvolix.NorvoLixDestination
import app.norvolix.NorvoLixRoute
import app.repository.CustomTagRepositoryImp
import app.repository.ResourceStringProvider
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import deletecheckin.DeleteCheckInContent
import deletecheckin.DeleteCheckInRoute
import firestore.ArticleRemoteSourceImp
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.LocalDateTime
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import java.time.temporal.ChronoUnit
import androidx.compose.ui.semantics.SemanticsActions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.home.checkin.deletecheckin.DeleteCheckInViewModel
import org.lanmenia.telviren.screens.home.checkin.deletemood.DeleteMoodViewModel
import org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.EditCommentViewModel
import org.lanmenia.telviren.screens.home.checkin.detail.edit.datetime.CheckInDateTimeViewModel
import org.lanmenia.telviren.screens.home.checkin.detail.moodarticleview.NorvoLixViewModel
import org.lanmenia.telviren.screens.home.checkin.detail.edit.tag.EditTagViewModel
import org.lanmenia.telviren.screens.home.checkin.detail.edit.image.EditImageViewModel
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog
import org.lanmenia.telviren.host.LocalData
import org.lanmenia.telviren.host.ScreenDriver
import androidx.compose.runtime.CompositionLocalProvider
import app.util.LocalHapticFeedbackEnabled

/** A saved check-in edited (its photo by its view model: the camera view does not run under Robolectric) and deleted through the real view models, repository and Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class CheckInDetailJobsTest {
    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()
    /**
     * Built on the first use; the getters below read through it, so one test shares a single
     * database, settings and repository.
     */
    private val data by lazy { LocalData("datastore/detail.json", keep = true) }
    private val db get() = data.db
    private val settings get() = data.settings
    private val moods get() = data.moods
    private val repository get() = data.checkIns
    private val log = TestLog()
    /**
     * setup() takes the activity to resumed at construction; host and the ScreenDrivers all put
     * their content on it.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /** Idles the main looper until [done] holds (Room works on its own threads). */
    private fun waitFor(done: () -> Boolean) {
        // At most 1200 rounds, each advancing the looper clock 100 ms and sleeping 50 ms of real
        // time, which is about 60 s of sleeping before the final check.
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        // One last check after the rounds, so a condition met during the final sleep still passes.
        assertTrue("timed out", done())
    }

    /** The check-in tab as start, the screens under test registered as the app registers them; opens [open]. */
    private fun host(open: String, graph: NavGraphBuilder.(NavHostController) -> Unit): NavHostController {
        // Assigned inside composition, so it is read only after the first idle round has composed
        // the content.
        lateinit var nav: NavHostController
        activity.setContent {
            // The nav controller gets the bottom-sheet navigator so sheet destinations can open
            // inside ModalBottomSheetLayout.
            val sheets = rememberBottomSheetNavigator()
            nav = rememberNavController(sheets)
            ModalBottomSheetLayout(sheets) {
                // The tab is the start so every test can tell that its screen closed because the
                // route is back to the tab's route.
                NavHost(nav, startDestination = CheckInRoute.CHECK_IN_ROUTE.route) {
                    composable(CheckInRoute.CHECK_IN_ROUTE.route) { Text("check-in") }
                    graph(nav)
                }
            }
        }
        // One round of idling composes the content and sets nav before navigate is called on it.
        waitFor { true }
        nav.navigate(open)
        waitFor { nav.currentDestination?.route != CheckInRoute.CHECK_IN_ROUTE.route }
        return nav
    }

    /**
     * The builder receives all moods so a test picks one by index; the !! fails the test if the
     * save returns no check-in.
     */
    private fun save(checkIn: (List<org.lanmenia.telviren.data.local.entity.Mood>) -> CheckIn): Long = runBlocking {
        repository.saveCheckIn(checkIn(moods.getAllMoods()), null, emptyList(), 0, 0, 0)!!.id
    }

    /**
     * Returns null once the check-in is deleted, which is what the delete test polls for.
     */
    private fun stored(id: Long) = runBlocking { repository.getCheckIn(id) }

    @Test(timeout = 120000)
    fun deleteCheckInRemovesItAndGoesBackToTheTab() {
        val id = save { CheckIn(moodId = it[0].id, comment = "to delete") }
        lateinit var vm: DeleteCheckInViewModel
        // The route carries the saved id, and the view model reads it through
        // createSavedStateHandle from the back stack entry.
        val nav = host("deleteCheckIn/$id") { n ->
            DeleteCheckInRoute.addNavGraphWithSections(this) {
                vm = viewModel { DeleteCheckInViewModel(repository, log, settings, app, createSavedStateHandle()) }
                DeleteCheckInContent(vm.uiState)
                // The view model's navigation events go to n; this is how the screen pops back to
                // the tab.
                handleNavigation(vm, n)
            }
        }
        // the confirm's delete button says so (its other one, Cancel, only closes)
        ScreenDriver().also { it.activity = activity }.apply { waitFor { textNode("Cancel") != null } }.tap("Delete check-in")
        // Both conditions must hold: the row is gone from Room and the screen has closed.
        waitFor { stored(id) == null && nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        assertTrue(AnalyticsEvent.CHECK_IN_DELETED in log.events)
    }

    @Test(timeout = 120000)
    fun removeSecondMoodKeepsTheFirst() {
        val id = save { CheckIn(moodId = it[0].id, secondMoodId = it[1].id) }
        lateinit var vm: DeleteMoodViewModel
        val nav = host("deleteMood/$id") { n ->
            DeleteMoodRoute.addNavGraphWithSections(this) {
                vm = viewModel { DeleteMoodViewModel(repository, createSavedStateHandle()) }
                DeleteMoodContent(vm.uiState)
                handleNavigation(vm, n)
            }
        }
        // The screen's mood list must hold both moods before one can be picked.
        waitFor { vm.uiState.moods.value.size == 2 }
        // Picking the second entry removes it; the polls below expect secondMoodId cleared and
        // moodId still the first entry's.
        vm.uiState.onSelectMood(vm.uiState.moods.value[1])
        waitFor { stored(id)?.checkIn?.secondMoodId == null && nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        assertEquals(vm.uiState.moods.value.first().id, stored(id)!!.checkIn.moodId)
    }

    @Test(timeout = 120000)
    fun editNoteSavesTheNewText() {
        val id = save { CheckIn(moodId = it[2].id, comment = "old note") }
        lateinit var vm: EditCommentViewModel
        val nav = host("ixmeRen/comment?checkInId=$id") { n ->
            CheckInCommentDestination.addNavGraphScreen(this) {
                vm = viewModel { EditCommentViewModel(repository, log, createSavedStateHandle()) }
                EditCommentScreenContent(vm.viewState)
                handleNavigation(vm, n)
            }
        }
        // Waits for the check-in to load so that the save applies to it.
        waitFor { vm.viewState.checkIn.value != null }
        vm.viewState.onSaveDescription("a new note")
        waitFor { stored(id)?.checkIn?.comment == "a new note" && nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        assertTrue(AnalyticsEvent.CHECK_IN_EDITED in log.events)
    }

    @Test(timeout = 120000)
    fun editDateTimeMovesTheCheckIn() {
        val id = save { CheckIn(moodId = it[4].id) }
        lateinit var vm: CheckInDateTimeViewModel
        // The date and time wheels keep the main looper busy at one instant (each snap animation, once it
        // stops, starts the next), so idleFor would not return: the driver idles by a bounded number of tasks.
        val screen = ScreenDriver(tasks = 200)
        // The ScreenDriver hosts the screen itself, with sheet support and the tab route as home,
        // because this test uses its task-bounded idling.
        val nav = screen.host(CheckInDateTimeRoute.route.replace("{checkInId}", "$id"), sheets = true, home = CheckInRoute.CHECK_IN_ROUTE.route) { n ->
            CheckInDateTimeRoute.addNavGraphWithSections(this) {
                vm = viewModel { CheckInDateTimeViewModel(repository, log, createSavedStateHandle()) }
                CheckInDateTimeContent(vm.uiState)
                handleNavigation(vm, n)
            }
        }
        // The picker starts again on the check-in's own time once that is loaded.
        screen.waitFor { vm.uiState.localDateTime.value == stored(id)?.checkIn?.localCreatedAt }
        // One more idle pass so the wheels are composed at the loaded time before they are read.
        screen.idle()
        // Two days back at 09:15:00.0; seconds and nanos are zeroed because the wheels set only
        // the date, hour and minute.
        val newTime = LocalDateTime.now().minusDays(2).withHour(9).withMinute(15).withSecond(0).withNano(0)
        // The date, hour and minute wheels, each dragged down by a finger as on a device (a drag outranks the
        // wheels' own snapping) until its middle row shows the new value: a row's height down moves the pick one back.
        val wheels = screen.nodes().filter { SemanticsActions.ScrollBy in it.config }
        // The middle row is the text node whose vertical span holds the wheel's centre and whose
        // centre lies inside the wheel horizontally.
        fun middle(wheel: SemanticsNode) = screen.nodes().first { n -> SemanticsProperties.Text in n.config &&
            wheel.boundsInWindow.center.y in n.boundsInWindow.top..n.boundsInWindow.bottom &&
            n.boundsInWindow.center.x in wheel.boundsInWindow.left..wheel.boundsInWindow.right }.config[SemanticsProperties.Text].first().text
        // Half a touch slop more, so the snap settles on the row whether the drag took the slop or not.
        val slop = ViewConfiguration.get(screen.activity).scaledTouchSlop / 2f
        // Date rows read as the app draws them ("EEE MMM d"); a label stands once in the wheel's two years.
        val rowDate = DateTimeFormatter.ofPattern("EEE MMM d")
        // Searches back from today, so a label resolves to its most recent day on or before today.
        fun dayOf(label: String) = generateSequence(LocalDate.now()) { it.minusDays(1) }.first { it.format(rowDate) == label }
        wheels.zip(listOf(newTime.toLocalDate().format(rowDate), "09", "15")).forEach { (wheel, value) ->
            repeat(3) {
                val shown = middle(wheel)
                // Rows to move back: for a date, days from the target to the shown day (shown
                // today, target two days ago gives 2). For an hour, floorMod(shown - value, 24),
                // so shown "03", target "09" gives 18. Minutes use 60, so shown "40", target "15"
                // gives 25.
                val back = if (value.length > 2) ChronoUnit.DAYS.between(dayOf(value), dayOf(shown)).toInt()
                    else Math.floorMod(shown.toInt() - value.toInt(), if (wheel == wheels[1]) 24 else 60)
                // Ends this attempt only; the later attempts also read zero and do nothing.
                if (back == 0) return@repeat
                val (x, y) = wheel.boundsInWindow.center
                // A row is taken as a fifth of the wheel's height: on a 500 px wheel, back = 2
                // drags 200 px plus the slop margin.
                val dy = back * wheel.size.height / 5f + slop
                val t = SystemClock.uptimeMillis()
                // Down, a half-way move, the full move, then up, at the same x and 100 ms apart in
                // event time, so the drag reads as a slow finger rather than a fling.
                listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)
                    .forEachIndexed { i, (action, d) ->
                        screen.activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100L, action, x, y + d, 0))
                        screen.idle()
                    }
                // Extra idle passes let the snap settle before the middle row is read again.
                repeat(2) { screen.idle() }
            }
            // After its attempts, each wheel must show the wanted value in its middle row.
            assertEquals(value, middle(wheel))
        }
        // Taps the button by its resource text, as shown in the app's locale.
        screen.tap(app.getString(org.lanmenia.telviren.R.string.save))
        screen.waitFor { AnalyticsEvent.EDIT_DATE_TIME in log.events && nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        // The stored local time must equal the picked one exactly.
        assertEquals(newTime, stored(id)?.checkIn?.localCreatedAt)
        // Releases what the driver set up for this screen.
        screen.close()
    }

    @Test(timeout = 120000)
    fun moodArticleShowsTheArticleOfTheMood() {
        // the sixth mood (livid) and its article, as the Firestore stand-in ships it (firestore-content.json)
        val mood = runBlocking { moods.getAllMoods()[5] }
        lateinit var vm: NorvoLixViewModel
        val nav = host("checkInDetail/norvoLix/${mood.id}") { n ->
            NorvoLixDestination.addNavGraphWithDefaults(this) {
                // The view model reads the article through the remote source and the Room mood
                // dao.
                vm = viewModel { NorvoLixViewModel(ArticleMoodRepositoryImpl(ArticleRemoteSourceImp(), db.moodDao()), createSavedStateHandle()) }
                NorvoLixRoute(n, vm)
            }
        }
        // Polls until the article address for that mood is loaded into the view model.
        waitFor { vm.urlState.urlContent.value == "https://moodapp.example/articles/wound-up" }
        // Going back pops to the tab, which the next wait checks.
        vm.urlState.onBack()
        waitFor { nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
    }

    @Test(timeout = 120000)
    fun editTagsSelectsAnOldAndANewTag() {
        val tags = CustomTagRepositoryImp(db.customTagDao(), ResourceStringProvider(app))
        // An existing Where tag, taken from the repository before any check-in uses it.
        val home = runBlocking { tags.getTags().first { it.type == TagTypeEnum.WHERE } }
        val id = save { CheckIn(moodId = it[6].id) }
        lateinit var vm: EditTagViewModel
        val nav = host(EditTagDestination.ROUTE.replace("{checkInId}", "$id")) { n ->
            EditTagDestination.addNavGraphScreen(this) {
                vm = viewModel { EditTagViewModel(repository, tags, log, createSavedStateHandle()) }
                // Haptic feedback is turned off for this content.
                CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) { EditTagContent(vm.uiState) }
                handleNavigation(vm, n)
            }
        }
        // The tag must be listed before its text can be tapped.
        waitFor { vm.uiState.whereTags.value.any { it.name == home.name } }
        // a tap on the tag in the Where row of the first commit's content (EditTagsContent) selects it as a where tag
        ScreenDriver(size = 1080 to 2400).also { it.activity = activity }.apply { waitFor { textNode(home.name) != null } }.tap(home.name)
        // The tap must select it among the Where tags and must not put it into the What list.
        waitFor { vm.uiState.whereTags.value.any { it.name == home.name && it.selected } && vm.uiState.whatTags.value.none { it.name == home.name } }
        // A new Where tag, plus a blank Who name; the later checks expect only the existing tag
        // and "Gym" to be selected and stored.
        vm.uiState.addTag("Gym", TagTypeEnum.WHERE)
        vm.uiState.addTag("   ", TagTypeEnum.WHO)
        // Every Where tag must have a nonzero id, meaning it has been saved to Room, before onDone
        // runs.
        waitFor { vm.uiState.whereTags.value.count { it.selected } == 2 && vm.uiState.whereTags.value.all { it.tagId != 0L } }
        vm.uiState.onDone()
        // Compared as a set of names, so the order in which tags are stored does not matter.
        waitFor { stored(id)?.selectedTags?.map { it.name }?.toSet() == setOf(home.name, "Gym") && nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        assertTrue(AnalyticsEvent.CHECK_IN_TAG_ADDED in log.events && AnalyticsEvent.CHECK_IN_EDITED in log.events)
    }

    @Test(timeout = 120000)
    fun editPhotoRemovesAndReplacesThePhoto() {
        // A small file under files/images, with its parent directories created first, serves as
        // the check-in's current photo.
        val old = File(app.filesDir, "images/old.jpg").apply { parentFile!!.mkdirs(); writeText("jpeg") }
        val id = save { CheckIn(moodId = it[7].id, photoUri = Uri.fromFile(old).toString()) }
        lateinit var vm: EditImageViewModel
        val nav = host(CheckInImageRoute.ROUTE.replace("{checkInId}", "$id")) { n ->
            CheckInImageRoute.addNavGraphScreen(this) {
                vm = viewModel { EditImageViewModel(repository, app, createSavedStateHandle()) }
                // the camera view of the screen does not run here: the photo and the editor's actions do
                Text(vm.state.image.collectAsState().value?.toString() ?: "no photo")
                handleNavigation(vm, n)
            }
        }
        // The photo must be loaded before it can be removed.
        waitFor { vm.state.image.value != null }
        vm.state.onRemoveImage(vm.state.image.value)
        // The removal must reach Room before a new photo is set.
        waitFor { stored(id)?.checkIn?.photoUri == "" }
        // A content URI as a picker would return; no file behind it is created.
        val picked = Uri.parse("content://media/external/images/media/42")
        vm.state.onImageCaptured(picked)
        // The captured URI is stored as the photo and the screen closes back to the tab.
        waitFor { stored(id)?.checkIn?.photoUri == picked.toString() && nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
    }
}
