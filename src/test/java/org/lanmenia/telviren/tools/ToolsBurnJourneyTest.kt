package org.lanmenia.telviren.tools

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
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
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import kotlinx.coroutines.flow.first
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.delete.DeleteCyvaToViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.detail.CyvaToDetailViewModel
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.alrivik.AlriVikContent
import app.di2.AppComponent
import app.di2.InjectedApplication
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
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.net.URLEncoder
import java.time.Duration
import journeymap.MapRoutes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.simplevideo.state.SimpleVideoScreens
import tools.repository.ToolsRepositoryImp

/**
 * Emotions 101 (82), a theme's video strategies (85), the full-screen video (88), the journey map (89) and the
 * Emotions 101 certificate (92): each screen shown under the route the app registers (ToolsBurnJourneyNavGraph,
 * AppNavGraph2), with the app's view models, repositories and database.
 */
@RunWith(org.lanmenia.telviren.host.AppTestRunner::class)
@Config(application = ToolsJobsTest.TestApp::class)
class ToolsBurnJourneyTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val component by lazy { AppComponent(ApplicationContextModule(app)) }
    private val log by lazy { component.analyticsLoggerProvider.get() }
    private val journey by lazy { component.journeyRepositoryProvider.get() }
    private val tools by lazy {
        ToolsRepositoryImp(
            app as InjectedApplication, journey, component.strategyRepositoryProvider.get(),
            component.toolCategorySourceProvider.get(), component.quotesRepositoryProvider.get(),
            component.breatheDataSourceProvider.get(), component.cyvaToHelperProvider.get(),
            component.customBookmarkToolDaoProvider.get(), component.moodRepositoryProvider.get(), component.moshiProvider.get(), log,
        )
    }
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local")
                    .setApiKey("AIzaSyA-local-test-key-000000000000000").build(),
            )
        }
    }

    /** Runs the main looper for 200 ms, laying the window out (Robolectric does not run the layout pass of the activity's window on its own). */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        if (::activity.isInitialized) activity.window.decorView.let { v ->
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, 1080, 2160)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 150) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("condition not reached in time; shown: " + nodes().flatMap { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }, done())
    }

    private fun nodes(): List<SemanticsNode> {
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val root = find(activity.window.decorView) ?: return emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun textNode(text: String) = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true
    }

    private fun click(node: SemanticsNode?) {
        var n = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        assertNotNull("not clickable", n)
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Taps the node showing exactly [text] (else the first containing it). */
    private fun tap(text: String) = click(
        (nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } ?: textNode(text))
            .also { assertNotNull("no node shows $text", it) }
    )

    /** Hosts `start` and [graph]; opens [open]. */
    private fun host(open: String, graph: NavGraphBuilder.(NavHostController) -> Unit): NavHostController {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            val sheets = rememberBottomSheetNavigator()
            nav = rememberNavController(sheets)
            ModalBottomSheetLayout(sheets) {
                NavHost(nav, startDestination = "start") {
                    composable("start") { Text("start") }
                    composable(StrategyLandingRoute.route) { Text("landing") }
                    graph(nav)
                }
            }
        }
        idle()
        nav.navigate(open)
        idle()
        return nav
    }

    /** 82 and 85: Emotions 101 shows a card per unlocked chapter, a card opens its landing page; a theme's videos open theirs. */
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Test(timeout = 120_000)
    fun learnCollectionAndVideoToolsOpenTheirLandingPages() {
        runBlocking { journey.syncJourneys() }
        val learn = AlriVikViewModel(tools, log)
        val nav = host(AlriVikRoute.route) { n ->
            AlriVikRoute.addNavGraphWithDefaults(this, content = {
                val scope = this
                SharedTransitionLayout { AlriVikContent(learn.screenState, scope) }
                handleNavigation(learn, n)
            })
        }
        waitFor { textNode("Why feelings matter") != null }
        assertNotNull(textNode("Learn"))
        tap("Why feelings matter")
        waitFor { nav.currentDestination?.route == StrategyLandingRoute.route }

        val videos = VideoToolsViewModel(tools, SavedStateHandle(mapOf("toolTheme" to ToolTheme.MOVE)))
        val nav2 = host("tools/videoTool/MOVE") { n ->
            VideoToolRoute.addNavGraphWithDefaults(this, content = { VideoToolsScreen(n, this, videos) })
        }
        assertEquals(VideoToolRoute.route, nav2.currentDestination?.route)
        waitFor { textNode("Move") != null }
        val first = (videos.toolsUiState.strategies.value as List<*>).firstOrNull() as app.screens.toolbox.HomeTool.VideoTool?
        if (first != null) {
            tap(first.title)
            waitFor { nav2.currentDestination?.route == StrategyLandingRoute.route }
        }
    }

    /** 88: a help page's video plays full screen on the app's player; the close button leaves. */
    @Test(timeout = 120_000)
    fun simpleVideoPlaysTheAddressAndCloses() {
        val address = "https://example.org/help.mp4"
        val player = component.exoPlayerProvider.get()
        val video = SimpleVideoViewModel(player, SavedStateHandle(mapOf("videoUri" to URLEncoder.encode(address, "UTF-8"))))
        val nav = host("simpleVideo/" + URLEncoder.encode(address, "UTF-8")) { n ->
            SimpleVideoRoute.addNavGraphWithDefaults(this, content = { SimpleVideoScreens.SimpleVideoDestination(n, video) })
        }
        assertEquals(SimpleVideoRoute.route, nav.currentDestination?.route)
        assertEquals(address, player.currentMediaItem?.localConfiguration?.uri.toString())
        click(nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null })
        waitFor { nav.currentDestination?.route == "start" }
    }

    /** 89 and 92: the map shows the journey's steps, the open one leads to its card; the certificate closes. */
    @Test(timeout = 120_000)
    fun journeyMapOpensAStepAndTheCertificateCloses() {
        runBlocking { journey.syncJourneys() }
        val map = JourneyMapViewModel(app, component.checkInRepositoryProvider.get(), journey)
        val nav = host(MapRoutes.Destination.route) { n ->
            composable(MapRoutes.Destination.route) { JourneyMapRoute(n, map) }
            JourneyStepViewDestination.addNavGraphWithDefaults(this, content = { Text("step card") })
        }
        waitFor { textNode("Your journey") != null }
        waitFor { textNode("1. Why feelings matter") != null }
        assertNotNull(textNode("2. Naming your feelings"))
        tap("1. Why feelings matter")
        waitFor { nav.currentDestination?.route == JourneyStepViewDestination.route }

        val certificate = Certificate101ViewModel(journey)
        val nav2 = host(CertificateType.CERTIFICATE.route) { n ->
            CertificateType.CERTIFICATE.addNavGraphWithDefaults(this, content = { Certificate101Screen(n, certificate) })
        }
        waitFor { textNode("Emotions 101") != null }
        click(nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null })
        waitFor { nav2.currentDestination?.route == "start" }
    }

    /** 81: a written burn burns, its review saves it in the database; a saved burn's delete sheet removes it. */
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Test(timeout = 120_000)
    fun burnReviewSavesAndTheDeleteSheetRemoves() {
        val burns = component.cyvaToDataSourceProvider.get()
        val shared = SharedCyvaToRepository()
        shared.save(HomeTool.CyvaToTool(title = "Monday thoughts", statements = listOf("I always fail", "", "", "")))
        val detail = CyvaToDetailViewModel(burns, shared, component.cyvaToHelperProvider.get(), SavedStateHandle())
        val nav = host(CyvaToDetailRoute.buildRoute("", ContentTrackingSection.TOOLBOX)) { n ->
            CyvaToDetailRoute.addNavGraphWithDefaults(this, content = {
                val scope = this
                SharedTransitionLayout {
                    CompositionLocalProvider(LocalSharedTransitionScope provides this) { CyvaToDetailScreen(n, scope, detail) }
                }
            })
        }
        waitFor { textNode("Before you burn it") != null }
        // the fire's end shows the review (ShowReviewAction)
        detail.uiState.mutateBurnViewState(BurnViewState.REVIEW)
        waitFor { textNode("Save") != null }
        tap("Save")
        waitFor { nav.currentDestination?.route == "start" }
        val bookmarkDao = component.customBookmarkToolDaoProvider.get()
        waitFor { runBlocking { bookmarkDao.observeAll().first() }.any { it.displayName == "Monday thoughts" } }
        val saved = runBlocking { bookmarkDao.observeAll().first() }.first { it.displayName == "Monday thoughts" }

        val delete = DeleteCyvaToViewModel(burns, shared, SavedStateHandle(mapOf("toolId" to saved.toolId)))
        val nav2 = host(DeleteCyvaToRoute.buildRoute(saved.toolId, ContentTrackingSection.TOOLBOX)) { n ->
            DeleteCyvaToRoute.addNavGraphWithSections(this) { DeleteCyvaToScreen(n, delete) }
        }
        waitFor { textNode("Delete this thought?") != null }
        tap("Delete")
        waitFor { runBlocking { burns.getToolDetailAsync(saved.toolId) } == null }
        waitFor { nav2.currentDestination?.route == "start" }
    }
}
