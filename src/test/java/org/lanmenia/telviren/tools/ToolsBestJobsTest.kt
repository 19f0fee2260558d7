package org.lanmenia.telviren.tools

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import app.ui.graphics.ZendaRixFlowContent
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.CompositionLocalProvider
import app.rethink.detail.RethinkDetailRoute
import app.theme.LocalSharedTransitionScope
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailScreen
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel
import org.lanmenia.telviren.screens.home.tools.rethink.detail.onPause
import android.content.Intent
import android.os.Looper
import org.lanmenia.telviren.util.audio.AudioMediaService
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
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
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.navigation.handleNavigation
import app.quaravia.QuaraViaRoutes
import app.quaravia.QuaraViaScreen
import app.screens.toolbox.GratefulMomentData
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import app.mood.ui2.ToolsRoute
import app.ui.graphics.ZendaRixRoute
import bestselfiedelete.BEST_SELFIE_DELETE
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.home.tools.quaravia.QuaraViaViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.delete.DeleteGratefulMomentViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.delete.DeleteZendaRixViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.detail.ZendaRixDetailViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tools.repository.ToolsRepositoryImp
import ui.grateful.delete.DeleteGratefulMomentRoute
import ui.grateful.delete.NavRoutes
import zendarix.detail.screen.DeleteZendaRixScreen
import zendarix.detail.screen.ZendaRixDetailScreen

/** Best Self screens, each shown in a NavHost with the routes the app registers (ToolsBestNavGraph). */
@RunWith(org.lanmenia.telviren.host.AppTestRunner::class)
@Config(application = ToolsJobsTest.TestApp::class)
class ToolsBestJobsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val component by lazy { AppComponent(ApplicationContextModule(app)) }
    private val log by lazy { component.analyticsLoggerProvider.get() }
    private val tools by lazy {
        ToolsRepositoryImp(
            app as InjectedApplication, component.journeyRepositoryProvider.get(), component.strategyRepositoryProvider.get(),
            component.toolCategorySourceProvider.get(), component.quotesRepositoryProvider.get(),
            component.breatheDataSourceProvider.get(), component.cyvaToHelperProvider.get(),
            component.customBookmarkToolDaoProvider.get(), component.moodRepositoryProvider.get(), component.moshiProvider.get(), log,
        )
    }
    private lateinit var activity: ComponentActivity
    private var controller: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    /** Several screens a JVM: the screen goes (its effects dispose) and Compose's frame clock settles before the next test. */
    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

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

    /** Robolectric does not lay the window out by itself: measure and lay it out on each round, as a device would. */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        if (::activity.isInitialized) activity.window.decorView.let { v ->
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, 1080, 2160)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(50)
        }
        assertTrue("condition not reached in time; shown: " + nodes().mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }, done())
    }

    private fun nodes(): List<SemanticsNode> {
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val root = find(activity.window.decorView) ?: return emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun textNode(text: String) = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    /** Taps the text's clickable container (or the node described by [text]; [described]: only such a node). */
    private fun tap(text: String, described: Boolean = false) {
        fun clickable(): SemanticsNode? {
            var node: SemanticsNode? = (if (described) null else textNode(text))
                ?: nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            return node
        }
        // a button enabled by the state just set is tapped once the screen has caught up with it
        waitFor { clickable()?.config?.contains(SemanticsProperties.Disabled) == false }
        clickable()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Hosts `start` and [graph] as MainActivity does (sheets through the bottom-sheet navigator); opens [open]. */
    private fun host(open: String, graph: NavGraphBuilder.(NavHostController) -> Unit): NavHostController {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).also { controller = it }.setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            val sheets = rememberBottomSheetNavigator()
            nav = rememberNavController(sheets)
            ModalBottomSheetLayout(sheets) {
                // the screens' shared-transition scope, as MainActivity provides it
                SharedTransitionLayout {
                    CompositionLocalProvider(LocalSharedTransitionScope provides this) {
                        NavHost(nav, startDestination = "start") {
                            composable("start") { Text("start") }
                            graph(nav)
                        }
                    }
                }
            }
        }
        idle()
        nav.navigate(open)
        idle()
        return nav
    }

    /** The collection shows its three tools; a tap saves one to the toolbox, another opens the best selfie's flow. */
    @Test(timeout = 180_000)
    fun bestSelfCollectionOpensATool() {
        val model = QuaraViaViewModel(tools, log)
        val nav = host(QuaraViaRoutes.route) { n ->
            composable(QuaraViaRoutes.route) { QuaraViaScreen(n, this, model) }
            ZendaRixRoute.BEST_SELFIE.addNavGraphWithDefaults(this, content = { Text("selfie flow") })
        }
        waitFor { textNode("Best Selfie") != null }
        assertNotNull(textNode("Grateful Moments"))
        val before = runBlocking { tools.toolDao.first() }.size
        model.state.onToggleBookmark(model.state.tools.value.first { it.id == "grateful_moments" })
        waitFor { model.state.savedTools.value.size == before + 1 }
        tap("Best Selfie")
        waitFor { nav.currentDestination?.route == ZendaRixRoute.BEST_SELFIE.route }
    }

    /** A saved best selfie's page shows it; delete asks first, then removes it and opens the toolbox. */
    @Test(timeout = 180_000)
    fun bestSelfiePageAndDelete() {
        val selfies = component.zendaRixDataSourceProvider.get()
        runBlocking { selfies.insertOrUpdate(HomeTool.ZendaRix(role = "Neighbour", strengths = listOf("Calm", "Helpful"))) }
        val bookmarkDao = component.customBookmarkToolDaoProvider.get()
        val id = runBlocking { bookmarkDao.observeAll().first() }.first { it.role == "Neighbour" }.toolId
        val shared = editor.toolbar.state.ToolbarStateHolder()
        val page = ZendaRixDetailViewModel(selfies, shared, SavedStateHandle(mapOf("toolId" to id)))
        val delete = DeleteZendaRixViewModel(selfies, shared, SavedStateHandle(mapOf("toolId" to id)))
        val nav = host(zendarix.ROUTE.buildRoute(id, ContentTrackingSection.TOOLBOX)) { n ->
            zendarix.ROUTE.addNavGraphWithDefaults(this, content = { ZendaRixDetailScreen(n, page) })
            BEST_SELFIE_DELETE.addNavGraphWithSections(this) { DeleteZendaRixScreen(n, delete) }
            composable(ToolsRoute.route) { Text("toolbox") }
        }
        waitFor { textNode("Neighbour") != null }
        assertNotNull(textNode("Calm · Helpful"))
        tap("Delete")
        waitFor { nav.currentDestination?.route == BEST_SELFIE_DELETE.route }
        tap("Delete")
        waitFor { runBlocking { bookmarkDao.observeAll().first() }.none { it.toolId == id } }
        waitFor { nav.currentDestination?.route == ToolsRoute.route }
    }

    /** A stored gratitude moment is deleted from its sheet, which then opens the toolbox; cancel would only close it. */
    @Test(timeout = 180_000)
    fun gratitudeMomentDeletedFromItsSheet() {
        val gratitude = component.gratefulDataSourceProvider.get()
        runBlocking { gratitude.saveTool(HomeTool.GratefulMomentTool(title = "Beach day", moments = listOf(GratefulMomentData(mediaUrl = "content://media/3", caption = "Sun", captionAlignment = org.lanmenia.telviren.data.local.entity.CaptionAlignment.CENTER)))) }
        val stored = runBlocking { tools.toolDao.first() }.first { it.title == "Beach day" }
        val model = DeleteGratefulMomentViewModel(SavedStateHandle(mapOf("toolId" to stored.id)), toolstate.ToolStateHolder(), gratitude)
        val nav = host(NavRoutes.buildRoute(stored.id, ContentTrackingSection.TOOLBOX)) { n ->
            NavRoutes.addNavGraphWithSections(this) { DeleteGratefulMomentRoute(n, model) }
            composable(ToolsRoute.route) { Text("toolbox") }
        }
        waitFor { textNode("Do you want to delete this moment?") != null }
        assertEquals(NavRoutes.route, nav.currentDestination?.route)
        tap("Delete")
        waitFor { runBlocking { gratitude.findBestMomentTool(stored.id) } == null }
        waitFor { nav.currentDestination?.route == ToolsRoute.route }
    }

    private class Log : AnalyticsLogger {
        val events = java.util.Collections.synchronizedList(mutableListOf<AnalyticsEvent>())
        override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { events += event }
        override fun logError(message: String, throwable: Throwable) {}
        override fun logDebug(message: String) {}
        override suspend fun appInstanceId() = "test"
    }

    /** A rethink tool's steps are shown one a page (a step's time, once played, moves on to the next); the last one is rated. */
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Test(timeout = 180_000)
    fun rethinkStepsAndRating() {
        val rethink = runBlocking { tools.getToolsFlow(ToolTheme.RETHINK).first { it.isNotEmpty() } }
            .filterIsInstance<HomeTool.RethinkTool>().first { it.items.size >= 2 }
        val events = Log()
        val settings = AppComponent.getSettingsHelper(component)
        val model = RethinkDetailViewModel(
            component.zalvaDorRepositoryProvider.get(), component.audioPlayerProvider.get(), component.audioRecorderProvider.get(),
            tools, settings, events, SavedStateHandle(mapOf("idTool" to rethink.id)),
        )
        activity = Robolectric.buildActivity(ComponentActivity::class.java).also { controller = it }.setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            SharedTransitionLayout {
                CompositionLocalProvider(LocalSharedTransitionScope provides this) {
                    NavHost(nav, startDestination = "start") {
                        composable("start") { Text("start") }
                        RethinkDetailRoute.addNavGraphWithDefaults(this, content = { RethinkDetailScreen(nav, this, model) })
                    }
                }
            }
        }
        idle()
        nav.navigate(RethinkDetailRoute.createRoute(rethink.id, ContentTrackingSection.TOOLBOX))
        waitFor { textNode(rethink.title) != null }
        assertTrue(AnalyticsEvent.TOOL_VIEWED in events.events)
        // page 0 is the tool's card (ToolItem, its picture and title shared with the list's card): the description in italics
        val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
        textNode(rethink.description)!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(androidx.compose.ui.text.font.FontStyle.Italic, layouts.single().layoutInput.style.fontStyle)
        // the top bar's actions (RethinkTopBarActions): "Save" bookmarks the tool
        tap("Save", described = true)
        waitFor { model.uiState.isMarkedAsFavorite.value }
        // the auto-advancing indicator (AutoAdvancingIndicator): its label button opens the first step; Play starts
        // the step's time, whose running out moves on to the second one; the tool stays open
        val (first, second) = rethink.items.take(2).map { app.getString(it.descriptionRes) }
        tap("Auto-advance pictures")
        waitFor { textNode(first) != null }
        tap("Play", described = true)
        waitFor { textNode(second) != null && textNode(first) == null }
        assertTrue(AnalyticsEvent.TOOL_CANCELLED !in events.events)
        // page on through the steps (the pager's page-right action) to the last one, which asks for a rating
        nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(rethink.items.size)
        idle()
        waitFor { textNode("Very helpful") != null }
        // the last step shrinks as it leaves: its page's layer is PageScaleInLayer
        assertTrue(generateSequence(textNode("Very helpful")!!.layoutInfo) { it.parentInfo }
            .any { info -> info.getModifierInfo().any { "PageScaleInLayer" in it.modifier.toString() } })
        tap("Very helpful")
        waitFor { AnalyticsEvent.TOOL_COMPLETED in events.events }
        // "not helpful" offers a suggestion by email to the tools team
        tap("Not helpful")
        tap("Send suggestion")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals("tools@support.example", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringArrayExtra(Intent.EXTRA_EMAIL)?.single())
        // pausing the steps' narration also switches its auto-play off
        model.uiState.onPause()
        waitFor { runBlocking { settings.reFrameSettings.first() }.isAutoPlayEnabled == false }
        // Continue marks the tool done and offers the steps' overview
        tap("Continue")
        waitFor { textNode("See all steps") != null }
        // leaving the screen stops the audio service
        nav.popBackStack()
        waitFor { textNode("start") != null && textNode("See all steps") == null }
        assertEquals(AudioMediaService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
    }

    /** The best selfie's flow: its intro, a role typed, three strengths picked, the photo step; then its page. */
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Test(timeout = 180_000)
    fun bestSelfieMadeStepByStep() {
        val shared = editor.toolbar.state.ToolbarStateHolder()
        val flow = ZendaRixFlowViewModel(shared, component.zendaRixDataSourceProvider.get(), tools, SavedStateHandle(), log)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).also { controller = it }.setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            SharedTransitionLayout {
                CompositionLocalProvider(LocalSharedTransitionScope provides this) {
                    NavHost(nav, startDestination = "start") {
                        composable("start") { Text("start") }
                        ZendaRixRoute.BEST_SELFIE.addNavGraphWithDefaults(this, content = {
                            ZendaRixFlowContent(flow.flowState, this)
                            handleNavigation(flow, nav)
                        })
                        zendarix.ROUTE.addNavGraphWithDefaults(this, content = { Text("selfie page") })
                    }
                }
            }
        }
        idle()
        nav.navigate("tools/quaraVia/selfie")
        waitFor { textNode("Imagine your best self") != null }
        tap("Continue")
        waitFor { textNode("What is your role?") != null }
        // the role field takes the focus shortly after its page shows (a later focus would pull the pager back to it)
        fun field() = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        waitFor { field().config.getOrNull(SemanticsProperties.Focused) == true }
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Colleague"))
        idle()
        assertEquals("Colleague", flow.role.value)
        tap("Continue", described = true)
        waitFor { textNode("Pick three strengths you show at your best.") != null }
        listOf("Kind", "Brave", "Curious").forEach { tap(it) }
        waitFor { flow.selectedStrengths.value.size == 3 }
        tap("Continue", described = true)
        waitFor { textNode("Your role") != null }
        // its buttons: the camera (first) and the gallery (second), as they are labelled
        assertNotNull(textNode("Take a selfie")); assertNotNull(textNode("Choose from gallery"))
        // the photo step: a picture (from the camera or the gallery) opens the selfie's page with the draft
        flow.flowState.onSetImage(android.net.Uri.parse("content://media/picked/9"))
        flow.flowState.onNavigateToDetail()
        waitFor { nav.currentDestination?.route == zendarix.ROUTE.route }
        assertEquals("Colleague", shared.getRightPane().value?.role)
        assertEquals(listOf("Kind", "Brave", "Curious"), shared.getRightPane().value?.strengths)
    }
}
