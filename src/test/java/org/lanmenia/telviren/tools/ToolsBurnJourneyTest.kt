/*
 * Drives four groups of screens under Robolectric, each hosted in a real navigation graph with
 * view models built from one lazily created AppComponent. Each test seeds its data first, either
 * by syncing journeys or by putting a burn draft into a SharedCyvaToRepository. It then hosts the
 * route through the ScreenDriver rule, waits for text, taps, and checks the NavHostController's
 * current route or the database. JUnit creates a new instance for each test, so each test gets a
 * fresh component, logger and tools repository. setUp runs localFirebase before any of these lazy
 * values is first read.
 */
package org.lanmenia.telviren.tools

import android.app.Application
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import app.dallatix.BurnViewState
import app.dallatix.CyvaToDetailScreen
import app.screens.toolbox.HomeTool
import app.sharedstate.SharedCyvaToRepository
import app.theme.LocalSharedTransitionScope
import app.toolitem.ContentTrackingSection
import burn.negative.delete.DeleteCyvaToScreen
import burndelete.DeleteCyvaToRoute
import burndetail.CyvaToDetailRoute
import kotlinx.coroutines.flow.first
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.delete.DeleteCyvaToViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.detail.CyvaToDetailViewModel
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.alrivik.AlriVikContent
import app.di2.AppComponent
import app.journey.map.JourneyMapRoute
import app.journey.ui.JourneyStepViewDestination
import app.navigation.AlriVikRoute
import app.navigation.SimpleVideoRoute
import app.navigation.VideoToolRoute
import app.navigation.handleNavigation
import app.strategy.StrategyLandingRoute
import app.tools.videotool.VideoToolsScreen
import certificate.Certificate101Screen
import certificate.CertificateType
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.net.URLEncoder
import journeymap.MapRoutes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.home.journey.certificate.Certificate101ViewModel
import org.lanmenia.telviren.screens.home.journey.map.JourneyMapViewModel
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.learn.AlriVikViewModel
import org.lanmenia.telviren.screens.home.tools.videoTools.VideoToolsViewModel
import org.lanmenia.telviren.screens.simplevideo.SimpleVideoViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import screens.simplevideo.state.SimpleVideoScreens
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.toolsRepository
import org.junit.Rule
import app.mood.ui2.ToolsRoute

/**
 * Emotions 101, a theme's video strategies, the full-screen video, the journey map and the
 * Emotions 101 certificate: each screen shown under the route the app registers (ToolsBurnJourneyNavGraph,
 * AppNavGraph), with the app's view models, repositories and database.
 */
@RunWith(org.lanmenia.telviren.host.AppTestRunner::class)
@Config(application = TestApp::class)
class ToolsBurnJourneyTest {
    /**
     * A getter, so the Robolectric application is read on every access rather than captured at
     * construction.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Every repository, data source and player below comes from this one component's providers, so
     * screens and assertions share the same database and player.
     */
    private val component by lazy { AppComponent(ApplicationContextModule(app)) }
    private val log by lazy { component.analyticsLoggerProvider.get() }
    private val tools by lazy { toolsRepository(component, log) }

    /** Runs the main looper for 200 ms, laying the window out (Robolectric does not run the layout pass of the activity's window on its own). */
    @get:Rule
    val screen = ScreenDriver(idleMs = 200, size = 1080 to 2160)

    /**
     * Matches by substring, so a query such as "Move" also finds any longer text that contains it.
     */
    private fun textNode(text: String) = screen.textNode(text, substring = true)

    /** Hosts `start`, the strategy landing page and [graph] as MainActivity does (sheets through the bottom-sheet navigator); opens [open]. */
    private fun host(open: String, graph: NavGraphBuilder.(NavHostController) -> Unit) = screen.host(open, themed = false, sheets = true) { n ->
        composable(StrategyLandingRoute.route) { Text("landing") }
        // Called with the same controller that host returns, so navigation done by the screens is
        // visible to the test's route assertions.
        graph(n)
    }

    /**
     * Used both to seed journeys and to build the map and certificate view models, so they read
     * the same synced data.
     */
    private val journey by lazy { component.journeyRepositoryProvider.get() }

    @Before
    fun setUp() = localFirebase()

    /** Emotions 101 shows a card per unlocked chapter, a card opens its landing page; a theme's videos open theirs. */
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Test(timeout = 120_000)
    fun learnCollectionAndVideoToolsOpenTheirLandingPages() {
        // Blocks until the journeys are synced, so the chapter card awaited below can come from
        // data that is already stored.
        runBlocking { journey.syncJourneys() }
        val learn = AlriVikViewModel(tools, log)
        val nav = host(AlriVikRoute.route) { n ->
            AlriVikRoute.addNavGraphWithDefaults(this, content = {
                val scope = this
                SharedTransitionLayout { AlriVikContent(learn.screenState, scope) }
                handleNavigation(learn, n)
            })
        }
        screen.waitFor { textNode("Why feelings matter") != null }
        assertNotNull(textNode("Learn"))
        screen.tap("Why feelings matter")
        // The card tap navigates through handleNavigation on the same controller, and the landing
        // route it reaches is registered by host.
        screen.waitFor { nav.currentDestination?.route == StrategyLandingRoute.route }

        // The view model reads the theme from this handle, not from the route, so the handle's
        // MOVE must match the "MOVE" segment of the opened route.
        val videos = VideoToolsViewModel(tools, SavedStateHandle(mapOf("toolTheme" to ToolTheme.MOVE)))
        val nav2 = host("tools/videoTool/MOVE") { n ->
            VideoToolRoute.addNavGraphWithDefaults(this, content = { VideoToolsScreen(n, this, videos) })
        }
        // Checked straight away, because the start destination must resolve to the route pattern
        // before any composition settles.
        assertEquals(VideoToolRoute.route, nav2.currentDestination?.route)
        screen.waitFor { textNode("Move") != null }
        // Unchecked casts of the strategies list; if the theme has no strategy, first is null and
        // the test ends after the theme title.
        val first = (videos.toolsUiState.strategies.value as List<*>).firstOrNull() as app.screens.toolbox.HomeTool.VideoTool?
        if (first != null) {
            screen.waitFor { textNode(first.title) != null }
            screen.tap(first.title)
            screen.waitFor { nav2.currentDestination?.route == StrategyLandingRoute.route }
        }
    }

    /** A help page's video plays full screen on the app's player; the close button leaves. */
    @Test(timeout = 120_000)
    fun simpleVideoPlaysTheAddressAndCloses() {
        val address = "https://example.org/help.mp4"
        val player = component.exoPlayerProvider.get()
        // The handle gets the address encoded the same way as the route segment, for example ':'
        // becomes "%3A" and '/' becomes "%2F", so the address fits in one path segment.
        val video = SimpleVideoViewModel(player, SavedStateHandle(mapOf("videoUri" to URLEncoder.encode(address, "UTF-8"))))
        val nav = host("simpleVideo/" + URLEncoder.encode(address, "UTF-8")) { n ->
            SimpleVideoRoute.addNavGraphWithDefaults(this, content = { SimpleVideoScreens.SimpleVideoDestination(n, video) })
        }
        assertEquals(SimpleVideoRoute.route, nav.currentDestination?.route)
        // The player is the component's instance, so its current item shows the decoded address
        // the view model loaded; a missing item would give the text "null".
        assertEquals(address, player.currentMediaItem?.localConfiguration?.uri.toString())
        // The first node that has a click action is taken to be the close button.
        screen.tap(screen.nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null })
        // Closing pops back to the start destination that host always adds.
        screen.waitFor { nav.currentDestination?.route == "start" }
    }

    /** The map shows the journey's steps, the open one leads to its card; the certificate closes. */
    @Test(timeout = 120_000)
    fun journeyMapOpensAStepAndTheCertificateCloses() {
        runBlocking { journey.syncJourneys() }
        // Shares the repository synced above, so the numbered step titles come from the same
        // journeys.
        val map = JourneyMapViewModel(app, component.checkInRepositoryProvider.get(), journey)
        val nav = host(MapRoutes.Destination.route) { n ->
            composable(MapRoutes.Destination.route) { JourneyMapRoute(n, map) }
            JourneyStepViewDestination.addNavGraphWithDefaults(this, content = { Text("step card") })
        }
        screen.waitFor { textNode("Your journey") != null }
        // Waits separately for the titled steps, because the heading can appear before the steps
        // load.
        screen.waitFor { textNode("1. Why feelings matter") != null }
        assertNotNull(textNode("2. Naming your feelings"))
        screen.tap("1. Why feelings matter")
        // The step destination is a text stub here, so reaching its route is the whole check.
        screen.waitFor { nav.currentDestination?.route == JourneyStepViewDestination.route }

        val certificate = Certificate101ViewModel(journey)
        val nav2 = host(CertificateType.CERTIFICATE.route) { n ->
            CertificateType.CERTIFICATE.addNavGraphWithDefaults(this, content = { Certificate101Screen(n, certificate) })
        }
        screen.waitFor { textNode("Emotions 101") != null }
        // As in the video test, the first clickable node is expected to be the close control.
        screen.tap(screen.nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null })
        screen.waitFor { nav2.currentDestination?.route == "start" }
    }

    /** A written burn burns, its review saves it in the database; a saved burn's delete sheet removes it. */
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Test(timeout = 120_000)
    fun burnReviewSavesAndTheDeleteSheetRemoves() {
        val burns = component.cyvaToDataSourceProvider.get()
        // The draft is saved before the detail view model is built so that the screen opens on it;
        // it has one written statement and three empty ones.
        val shared = SharedCyvaToRepository()
        shared.save(HomeTool.CyvaToTool(title = "Monday thoughts", statements = listOf("I always fail", "", "", "")))
        // An empty handle, so the screen works from the shared draft rather than from a stored
        // tool id.
        val detail = CyvaToDetailViewModel(burns, shared, component.cyvaToHelperProvider.get(), SavedStateHandle())
        // An empty id in the route marks a burn that is not yet stored.
        val nav = host(CyvaToDetailRoute.buildRoute("", ContentTrackingSection.TOOLBOX)) { n ->
            CyvaToDetailRoute.addNavGraphWithDefaults(this, content = {
                val scope = this
                SharedTransitionLayout {
                    // The layout's scope is provided as a composition local, while the content
                    // scope is passed in directly as scope.
                    CompositionLocalProvider(LocalSharedTransitionScope provides this) { CyvaToDetailScreen(n, scope, detail) }
                }
            })
        }
        screen.waitFor { textNode("Before you burn it") != null }
        // the fire's end shows the review (ShowReviewAction)
        detail.uiState.mutateBurnViewState(BurnViewState.REVIEW)
        screen.waitFor { textNode("Save") != null }
        screen.tap("Save")
        // Saving pops the detail back to start, and the database write may finish later.
        screen.waitFor { nav.currentDestination?.route == "start" }
        val bookmarkDao = component.customBookmarkToolDaoProvider.get()
        // Polls the first emission of the bookmark table until the saved burn appears, because the
        // write is asynchronous.
        screen.waitFor { runBlocking { bookmarkDao.observeAll().first() }.any { it.displayName == "Monday thoughts" } }
        val saved = runBlocking { bookmarkDao.observeAll().first() }.first { it.displayName == "Monday thoughts" }

        // The handle's toolId must match the id in the route below, and both come from the stored
        // row.
        val delete = DeleteCyvaToViewModel(burns, shared, SavedStateHandle(mapOf("toolId" to saved.toolId)))
        // The toolbox route is registered because deleting navigates there.
        val nav2 = host(DeleteCyvaToRoute.buildRoute(saved.toolId, ContentTrackingSection.TOOLBOX)) { n ->
            DeleteCyvaToRoute.addNavGraphWithSections(this) { DeleteCyvaToScreen(n, delete) }
            composable(ToolsRoute.route) { Text("toolbox") }
        }
        screen.waitFor { textNode("Delete this thought?") != null }
        screen.tap("Delete")
        // Polls until the data source no longer finds the tool's detail, which shows the row was
        // removed.
        screen.waitFor { runBlocking { burns.getToolDetailAsync(saved.toolId) } == null }
        // the deleted burn's page closes too: the toolbox opens
        screen.waitFor { nav2.currentDestination?.route == ToolsRoute.route }
    }
}
