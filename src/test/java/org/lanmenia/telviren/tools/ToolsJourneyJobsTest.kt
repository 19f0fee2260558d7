/*
 * Drives the tools tab and the journey through real view models built from one app component per
 * test, checking navigation routes, stored rows and logged analytics events instead of rendered
 * screens, with one test that hosts a composable in a nav graph. Each test creates its view models
 * directly, passing a SavedStateHandle filled with the same keys the routes carry. The test calls
 * an action, then reads navigationEvents.value, or waits on the screen driver until a flow, a
 * repository or a DAO shows the expected result. Flows that only update while collected are held
 * by a short-lived Main-dispatcher collector, which is cancelled once the value has been read. The
 * order of steps inside each test matters, because later view models read what earlier ones stored
 * or shared.
 */
package org.lanmenia.telviren.tools

import app.mood.ui2.ToolsRoute
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.briralin.bookmark.OriginScreen
import app.briralin.bookmark.RateOption
import app.di2.AppComponent
import app.navigation.NavigationEvent
import app.sharedstate.SharedCyvaToRepository
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.home.journey.JourneyStepViewModel
import org.lanmenia.telviren.screens.home.journey.certificate.Certificate101ViewModel
import org.lanmenia.telviren.screens.home.journey.map.JourneyMapViewModel
import org.lanmenia.telviren.screens.home.journey.video.JourneyVideoViewModel
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.instructions.LearnInstructionsViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.QuaraViaViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.delete.DeleteZendaRixViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel
import org.lanmenia.telviren.screens.postcheckin.regulate.RegulateViewModel
import app.regulate.regulateScreen
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import org.robolectric.Robolectric
import app.ui.graphics.Editor
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.detail.ZendaRixDetailViewModel
import org.lanmenia.telviren.screens.simplevideo.SimpleVideoViewModel
import app.screens.toolbox.HomeTool
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.CyvaToViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.addname.CyvaToAddNameViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.delete.DeleteCyvaToViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.GratefulViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname.GratefulAddNameViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.delete.DeleteGratefulMomentViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.detail.GratefulDetailViewModel
import org.lanmenia.telviren.screens.home.tools.learn.AlriVikViewModel
import org.lanmenia.telviren.screens.home.tools.learn.landing.VideoLandingViewModel
import org.lanmenia.telviren.screens.home.tools.learn.video.LessonVideoViewModel
import org.lanmenia.telviren.screens.home.tools.rate.RateStrategyToolViewModel
import org.lanmenia.telviren.screens.home.tools.videoTools.VideoToolsViewModel
import analytics.AnalyticsEvent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.toolsRepository

/** The tools tab's Best Self, gratitude, burn and learn tools, and the journey, through the app's view models, repositories and database. */
@RunWith(org.lanmenia.telviren.host.AppTestRunner::class)
@Config(application = TestApp::class)
class ToolsJourneyJobsTest {
    /**
     * The getter fetches the application again on every access instead of caching it.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Built lazily from the application on first use, so every provider below comes from the same
     * component within one test instance.
     */
    private val component by lazy { AppComponent(ApplicationContextModule(app)) }
    /**
     * The shared analytics logger passed to most view models. Tests that assert on events create
     * their own TestLog so they can read its events.
     */
    private val log by lazy { component.analyticsLoggerProvider.get() }
    private val journey by lazy { component.journeyRepositoryProvider.get() }
    /**
     * Both the tools view models and the test's own DAO reads go through this one repository, so
     * data saved by one view model shows up when the DAO is read.
     */
    private val tools by lazy { toolsRepository(component, log) }

    /**
     * Every await, awaitValue and waitFor in this class goes through this single driver.
     */
    private val screen = ScreenDriver(idleMs = 100)

    /**
     * Hands the flow and its condition to the driver and returns the matching value, so a call
     * such as await { it == 1 } can be passed straight to assertEquals.
     */
    private fun <T> StateFlow<T>.await(done: (T) -> Boolean) = screen.await(this, done)

    /** Collects the flow until [done] holds for a value, and returns that value. */
    private fun <T> Flow<T>.awaitValue(done: (T) -> Boolean) = screen.awaitValue(this, done)

    /**
     * Both navigate variants are reduced to their route string. Any other event, such as
     * PopBackStack, and a missing event give null, so the route assertions fail when an unexpected
     * kind of event arrives.
     */
    private fun routeOf(event: NavigationEvent?): String? = when (event) {
        is NavigationEvent.NavigateTo -> event.route
        is NavigationEvent.Navigate -> event.route
        else -> null
    }

    /**
     * Runs before each test, ahead of any lazy component access in that test.
     */
    @Before
    fun setUp() = localFirebase()

    @Test(timeout = 120_000)
    fun journeyMapStepVideoAndCertificate() {
        // Journeys are synced before the map, step and video view models are built, because each
        // of them reads journeys from this repository.
        runBlocking { journey.syncJourneys() }
        // the map shows step 1 unlocked; a step opens its card
        val map = JourneyMapViewModel(app, component.checkInRepositoryProvider.get(), journey)
        // Waits until the map reports step 1 as current, then asserts on that same value.
        assertEquals(1, map.mapState.currentStep.await { it == 1 })
        map.mapState.onStepClicked(1L)
        // The route is read as soon as the click returns, so onStepClicked has to publish its
        // navigation event before returning.
        assertEquals("journeyStepView/1", routeOf(map.navigationEvents.value))
        // the step card shows step 1 and starts its video
        val step = JourneyStepViewModel(journey, log, SavedStateHandle(mapOf("stepNumber" to 1L)))
        // The step number 1L from the handle has to come back as the loaded journey's step once
        // the journey is non-null.
        assertEquals(1L, step.uiState.journey.await { it != null }!!.step)
        step.uiState.onWatchVideoClick(1L)
        assertEquals("journeyVideo/1", routeOf(step.navigationEvents.value))
        // watching the chapter to its end completes the step (stored)
        val videoLog = org.lanmenia.telviren.host.TestLog()
        val video = JourneyVideoViewModel(journey, videoLog, SavedStateHandle(mapOf("stepNumber" to 1L)))
        // Position equal to duration (60 000 ms of 60 000 ms) counts as watching to the end.
        video.uiState.onVideoEnded(60_000L, 60_000L)
        // Polls the repository through runBlocking until step 1 is stored as complete, since the
        // write happens outside this thread.
        screen.waitFor { runBlocking { journey.getAllJourneys() }.first { it.step == 1L }.isComplete }
        screen.waitFor { AnalyticsEvent.LEARN_WATCH_FINISHED in videoLog.events }
        // closing a chapter before it has played (position 0) logs the exit and goes back to the step
        val early = JourneyVideoViewModel(journey, videoLog, SavedStateHandle(mapOf("stepNumber" to 2L)))
        // Position 0 of 60 000 ms means nothing has played. The expected route leads back to step
        // 2's card, not to step 1's.
        early.uiState.onNavBackClick(0L, 60_000L)
        assertEquals("journeyStepView/2", routeOf(early.navigationEvents.value))
        assertTrue(AnalyticsEvent.LEARN_WATCH_EXITED in videoLog.events)
        // the certificate reads the last completed step
        val certificate = Certificate101ViewModel(journey)
        // lastStepCompleted only gets a value while something collects it, so a throwaway
        // collector keeps it running until the value arrives.
        val holder = CoroutineScope(Dispatchers.Main).launch { certificate.stepsState.lastStepCompleted.collect {} }
        // The cast lets the test read the current value directly. It depends on the flow being a
        // StateFlow.
        screen.waitFor { (certificate.stepsState.lastStepCompleted as StateFlow<*>).value != null }
        holder.cancel()
        // its stages follow each other, then it closes
        screen.waitFor { certificate.progressState.value == 1 }
        screen.waitFor { certificate.navigationEvents.value is NavigationEvent.PopBackStack }
    }

    @Test(timeout = 120_000)
    fun learnCollectionLandingLessonInstructionsAndRating() {
        // Syncing first makes step 1 unlocked, so the learn collection below has at least one
        // saved tool.
        runBlocking { journey.syncJourneys() }
        // Emotions 101 lists a learn tool per unlocked step and opens its landing page
        val learn = AlriVikViewModel(tools, log)
        // The first lesson's id is reused below for the lesson video and the rating, tying all
        // three to the same tool.
        val lessons = learn.screenState.savedTools.await { it.isNotEmpty() }
        learn.screenState.onStrategyCategoryClick(lessons.first().id)
        // Only the prefix is checked, because the route carries further query parameters after the
        // strategy id.
        assertTrue(routeOf(learn.navigationEvents.value)!!.startsWith("videoLandingPageView?strategyId=${lessons.first().id}"))
        // a strategy's landing page loads the tool, saves it and opens its video
        val landingLog = org.lanmenia.telviren.host.TestLog()
        // The handle sets title to "Box" and thumbnail to the Int 0. The assertion below shows
        // which of the two becomes the title.
        val landing = VideoLandingViewModel(landingLog, SavedStateHandle(mapOf("strategyId" to "breathe_box", "thumbnail" to 0, "title" to "Box")), tools)
        // until the tool loads, the page's title is the route's title (not the thumbnail's "0")
        assertEquals("Box", landing.uiState.navTitle)
        // The bookmark is only toggled after the tool has loaded.
        landing.uiState.toolItem.await { it != null }
        landing.uiState.onToggleBookmark()
        // Waits until the toggle shows up as the favorite flag turning true.
        landing.uiState.isMarkedAsFavorite.await { it }
        landing.uiState.onWatchVideoClick("breathe_box")
        assertTrue(routeOf(landing.navigationEvents.value)!!.startsWith("lessonVideo?lessonId=breathe_box"))
        // the tool is logged as viewed, and the video goes with the tool's own theme
        assertTrue(AnalyticsEvent.TOOL_VIEWED in landingLog.events)
        // The handle held no theme, yet the route has to carry the breathe theme taken from the
        // loaded tool.
        assertTrue(routeOf(landing.navigationEvents.value)!!.contains("toolTheme=${ToolTheme.BREATHE}"))
        // the lesson plays the tool's video; its end completes the journey step
        val lesson = LessonVideoViewModel(journey, tools, log, SavedStateHandle(mapOf("lessonId" to lessons.first().id, "toolTheme" to ToolTheme.LEARN)))
        (lesson.playbackTracker.videoUrl as StateFlow<*>).let { url -> screen.waitFor { !(url.value as String?).isNullOrEmpty() } }
        // Position equal to duration (1 000 of 1 000 ms) ends the lesson. The step check below
        // shows that the first learn lesson completes journey step 1.
        lesson.playbackTracker.onVideoEnded(1_000L, 1_000L)
        screen.waitFor { runBlocking { journey.getAllJourneys() }.first { it.step == 1L }.isComplete }
        // then the lesson is offered for rating (the first commit's app/lessonvideo/OnVideoEndedCoroutine.kt)
        screen.waitFor { routeOf(lesson.navigationEvents.value)?.startsWith("tools/rate?toolId=${lessons.first().id}") == true }
        // the video tools of a theme open their landing page
        val videos = VideoToolsViewModel(tools, SavedStateHandle(mapOf("toolTheme" to ToolTheme.MOVE)))
        // The click needs no loaded state. The route is read as soon as the click returns.
        videos.toolsUiState.onVideoToolClick("move_1")
        assertTrue(routeOf(videos.navigationEvents.value)!!.startsWith("videoLandingPageView?strategyId=move_1"))
        // the instructions lead to rating the strategy
        val steps = LearnInstructionsViewModel(log, component.strategyRepositoryProvider.get(), SavedStateHandle(mapOf("id_strategy" to "move_1", "toolTheme" to ToolTheme.MOVE)))
        steps.navigationActions.onFinish()
        // Finishing the instructions moves on to rating the same strategy, move_1.
        assertTrue(routeOf(steps.navigationEvents.value)!!.startsWith("tools/rate?toolId=move_1"))
        // rating a learn tool (helpful) goes back to the tools tab
        val rate = RateStrategyToolViewModel(tools, component.zalvaDorRepositoryProvider.get(),
            SavedStateHandle(mapOf("toolId" to lessons.first().id, "toolType" to ToolTheme.LEARN, "originScreen" to OriginScreen.TOOLS)))
        rate.screenState.toolItem.await { it != null }
        // Takes the first rate option that is not NOT_HELPFUL. For the learn type and the TOOLS
        // origin, the expected result is a pop back rather than a new route.
        rate.screenState.onRateClick(RateOption.entries.first { it != RateOption.NOT_HELPFUL })
        screen.waitFor { rate.navigationEvents.value is NavigationEvent.PopBackStack }
    }

    @Test(timeout = 120_000)
    fun bestSelfGratitudeMomentsAndBurningNegativeThoughts() {
        // the Best Self collection offers its tools and opens one
        val bestSelf = QuaraViaViewModel(tools, log)
        val bestSelfTools = bestSelf.state.tools.await { it.isNotEmpty() }
        // Opens the first tool of the burn theme. This needs at least one such tool in the
        // collection, or first throws.
        bestSelf.state.onNavigateToDetails(bestSelfTools.first { it.theme == ToolTheme.BURN_NEGATIVE })
        assertEquals("tools/quaraVia/burn", routeOf(bestSelf.navigationEvents.value))

        // writing two negative statements, then on to naming the burn
        val burnRepository = component.cyvaToDataSourceProvider.get()
        // One shared holder passes the draft from the burn screen to the add-name and delete
        // screens.
        val shared = SharedCyvaToRepository()
        val burn = CyvaToViewModel(burnRepository, shared, tools, component.cyvaToHelperProvider.get(), SavedStateHandle(), log)
        // The keys are sorted so that the two statements always land in the same two categories.
        // There must be at least two categories.
        val categories = burn.uiState.statements.value.keys.sorted()
        burn.uiState.onSetNegativeStatement(categories[0], "I always fail")
        burn.uiState.onSetNegativeStatement(categories[1], "Nobody listens")
        // The draft name is set directly on the exposed state. The add-name screen later shows it
        // as its title.
        burn.nameState.value = "Draft"
        burn.uiState.onNavigateToDetail()
        // The draft reaches the shared holder asynchronously after onNavigateToDetail.
        screen.waitFor { shared.cyvaTo().value != null }
        // Categories left unwritten hold empty strings. Dropping them must leave exactly the two
        // statements, in category order.
        assertEquals(listOf("I always fail", "Nobody listens"), shared.cyvaTo().value!!.statements.filter { it.isNotEmpty() })
        assertTrue(routeOf(burn.navigationEvents.value)!!.startsWith("tools/quaraVia/burn/addName"))

        // naming saves the burn in the database; deleting removes it
        val name = CyvaToAddNameViewModel(burnRepository, shared, SavedStateHandle())
        val title = name.screenState.title as StateFlow<*>
        // The title only updates while collected, so it is held until "Draft" shows up.
        val showing = CoroutineScope(Dispatchers.Main).launch { title.collect {} }
        screen.waitFor { title.value == "Draft" }
        name.screenState.onSaveClick("Monday thoughts")
        screen.waitFor { name.navigationEvents.value is NavigationEvent.PopBackStack }
        showing.cancel()
        val bookmarkDao = component.customBookmarkToolDaoProvider.get()
        // Saving writes a bookmark row under the new display name, which replaces the draft name
        // "Draft".
        screen.waitFor { runBlocking { bookmarkDao.observeAll().first() }.any { it.displayName == "Monday thoughts" } }
        // The saved tool's id is read from the tools DAO so that the delete screen can be opened
        // on it.
        val saved = tools.toolDao.awaitValue { list -> list.any { it.title == "Monday thoughts" } }.first { it.title == "Monday thoughts" }
        val delete = DeleteCyvaToViewModel(burnRepository, shared, SavedStateHandle(mapOf("toolId" to saved.id)))
        delete.actions.onDelete()
        // Deletion is done once the data source no longer finds the tool's detail for that id.
        screen.waitFor { runBlocking { burnRepository.getToolDetailAsync(saved.id) } == null }

        // two pictures picked from the gallery start a gratitude moment
        val moments = toolstate.ToolStateHolder()
        val gratitude = component.gratefulDataSourceProvider.get()
        val start = GratefulViewModel(moments, tools, SavedStateHandle(), log)
        // Each picked URI becomes one moment, so two URIs give two moments.
        start.uiState.onPickPicturesFromGallery(listOf(Uri.parse("content://media/1"), Uri.parse("content://media/2")))
        // The moments are checked right after the pick returns, so they are in the holder at once.
        assertEquals(2, moments.selectedTool.value!!.moments.size)
        assertTrue(routeOf(start.navigationEvents.value)!!.startsWith("tools/quaraVia/grateful/edit"))

        // naming it and saving it from its review stores it
        GratefulAddNameViewModel(SavedStateHandle(), moments, gratitude).saveDisplayName("Sunday walk")
        screen.waitFor { moments.selectedTool.value?.title == "Sunday walk" }
        val review = GratefulDetailViewModel(SavedStateHandle(), moments, gratitude)
        // The moments only update while collected. The review is saved only after both moments
        // have loaded.
        val reviewing = CoroutineScope(Dispatchers.Main).launch { review.actions.moments.collect {} }
        screen.waitFor { review.actions.moments.value.size == 2 }
        review.actions.onSaveClick()
        screen.waitFor { review.navigationEvents.value is NavigationEvent.PopBackStack }
        reviewing.cancel()
        // The stored moment's id is read back from the tools DAO so the delete below can target
        // it.
        val stored = tools.toolDao.awaitValue { list -> list.any { it.title == "Sunday walk" } }.first { it.title == "Sunday walk" }

        // deleting the moment
        DeleteGratefulMomentViewModel(SavedStateHandle(mapOf("toolId" to stored.id)), moments, gratitude).actions.onDelete()
        // The moment is gone once the data source no longer finds it by that id.
        screen.waitFor { runBlocking { gratitude.findBestMomentTool(stored.id) } == null }
    }

    @Test(timeout = 120_000)
    fun bestSelfieDeletedAndSimpleVideoPlayed() {
        // a saved best selfie is deleted after confirming, then the toolbox opens
        val selfies = component.zendaRixDataSourceProvider.get()
        // Inserts through the data source. The row is then looked up in the bookmark DAO by its
        // role, Friend.
        runBlocking { selfies.insertOrUpdate(HomeTool.ZendaRix(role = "Friend", strengths = listOf("Kind", "Brave"))) }
        val bookmarkDao = component.customBookmarkToolDaoProvider.get()
        val saved = runBlocking { bookmarkDao.observeAll().first() }.first { it.role == "Friend" }
        // The editor state passed in here is the no-op object below, so only the data source and
        // the navigation event are checked.
        val delete = DeleteZendaRixViewModel(selfies, ToolbarStateForTest, SavedStateHandle(mapOf("toolId" to saved.toolId)))
        delete.actions.onDelete()
        screen.waitFor { runBlocking { bookmarkDao.observeAll().first() }.none { it.toolId == saved.toolId } }
        // After the delete, the screen goes to the tools tab route rather than popping back.
        screen.waitFor { (delete.navigationEvents.value as? NavigationEvent.NavigateTo)?.route == ToolsRoute.route }

        // the full-screen video plays the given address on the app's player, back leaves
        val player = component.exoPlayerProvider.get()
        // The video address is passed percent-encoded, as it would be inside a route.
        val video = SimpleVideoViewModel(player, SavedStateHandle(mapOf("videoUri" to "https%3A%2F%2Fexample.org%2Fv.mp4")))
        // The player has to hold the decoded address as soon as the view model has been built.
        assertEquals("https://example.org/v.mp4", player.currentMediaItem?.localConfiguration?.uri.toString())
        video.navigationHandler.onNavBackClick()
        // Back from the full-screen video pops at once, with no wait.
        assertTrue(video.navigationEvents.value is NavigationEvent.PopBackStack)
    }

    @Test(timeout = 120_000)
    fun bestSelfieMadeInTheFlowAndSavedOnItsPage() {
        // role, a strength and a photo are picked in the flow, which then opens the selfie's page
        val shared = editor.toolbar.state.ToolbarStateHolder()
        val selfies = component.zendaRixDataSourceProvider.get()
        val flow = ZendaRixFlowViewModel(shared, selfies, tools, SavedStateHandle(), log)
        // await { true } accepts the first page shown, which has to be the transition page.
        assertEquals(Editor.Transition, flow.currentPage.await { true })
        flow.onSetRole("Colleague")
        flow.onSelectStrength("Patient")
        flow.onSetImage(Uri.parse("content://media/picked/7"))
        // Role, strength and image have to be set first. The route only appears asynchronously,
        // hence the wait below.
        flow.navToDetailPage()
        screen.waitFor { flow.navigationEvents.value != null }
        assertTrue(routeOf(flow.navigationEvents.value)!!.startsWith("tools/quaraVia/selfie/detail?"))
        // Only the selected strength is handed on through the shared holder's right pane.
        assertEquals(listOf("Patient"), shared.getRightPane().value?.strengths)

        // the page shows the draft and saving stores it, then goes back to the tools tab
        val page = ZendaRixDetailViewModel(selfies, shared, SavedStateHandle())
        // The page's pictureUrl has to settle on the role value that was set in the flow.
        assertEquals("Colleague", page.pictureUrl.await { it == "Colleague" })
        // itemState only fills while collected, so the collector stays until after the save has
        // popped back.
        val showing = CoroutineScope(Dispatchers.Main).launch { page.itemState.collect {} }
        screen.waitFor { page.itemState.value != null }
        page.onSaveItem()
        val bookmarkDao = component.customBookmarkToolDaoProvider.get()
        // Saving stores a bookmark row for the Colleague role.
        screen.waitFor { runBlocking { bookmarkDao.observeAll().first() }.any { it.role == "Colleague" } }
        screen.waitFor { page.navigationEvents.value is NavigationEvent.PopBackStack }
        showing.cancel()
    }

    @Test(timeout = 120_000)
    fun suggestionsAfterACheckInShowAndOpenTheToolsTab() {
        // the suggestions screen shows over the check-in and hands the tools tab on as the pending route
        val pending = component.reflectTakeawayRepositoryProvider.get()
        val suggestions = RegulateViewModel(tools, pending, log, component.checkInRepositoryProvider.get(), SavedStateHandle(mapOf("checkInId" to 1L)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        // A minimal two-destination graph, so that going back from suggestions lands on start.
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("start") }
                composable("suggestions") { regulateScreen(nav, suggestions) }
            }
        }
        // Idles the main looper so that the graph is composed before navigate is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        nav.navigate("suggestions")
        // Idles again so the navigation has taken effect before the destination is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("suggestions", nav.currentDestination?.route)
        suggestions.uiState.onNavToolsTab()
        // Choosing the tools tab pops the suggestions screen rather than navigating forward.
        screen.waitFor { nav.currentDestination?.route == "start" }
        // The tools tab route, with its left-swipe transition flag, is left in the repository for
        // another screen to pick up.
        assertEquals("tools/home?leftSwipeTransition=true", pending.getPendingRoute())
    }

    /** The shared best-selfie editor state (its holder is not in the build yet): only cleared here. */
    private object ToolbarStateForTest : editor.toolbar.state.EditorHost {
        private val none = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)
        /**
         * Every setter and clear drop their input, so this object records nothing that the delete
         * view model sets.
         */
        override fun setEditor(editor: app.ui.graphics.Editor?) {}
        override fun setText(text: String?) {}
        override fun setZendaRix(home: HomeTool.ZendaRix?) {}
        override fun setItems(list: MutableList<String>?) {}
        override fun setTrackingAction(tags: app.toolitem.ContentTrackingAction?) {}
        override fun setValue(value: String?) {}
        override fun clear() {}
        /**
         * Each getter returns a new state flow with a fixed value: the transition editor, then
         * null, then null.
         */
        override fun getLeftPane(): StateFlow<app.ui.graphics.Editor> = kotlinx.coroutines.flow.MutableStateFlow(app.ui.graphics.Editor.Transition)
        override fun getRightPane(): StateFlow<HomeTool.ZendaRix?> = kotlinx.coroutines.flow.MutableStateFlow(null)
        override fun getBottomPane(): StateFlow<app.toolitem.ContentTrackingAction?> = kotlinx.coroutines.flow.MutableStateFlow(null)
    }
}
