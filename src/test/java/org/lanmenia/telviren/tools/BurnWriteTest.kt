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
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import alsavan.CyvaToAddNameRoute
import alsavan.CyvaToAddNameScreen
import app.cyvato.CyvaToScreen
import app.dallatix.BurnViewState
import app.dallatix.CyvaToDetailScreen
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import burndetail.CyvaToDetailRoute
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.navigation.CyvaToRoute
import app.sharedstate.SharedCyvaToRepository
import app.theme.LocalSharedTransitionScope
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.CyvaToViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.addname.CyvaToAddNameViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.detail.CyvaToDetailViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tools.repository.ToolsRepositoryImp

/**
 * 80 and 81: the burn tool's first screen, under the route the toolbox opens: intro, then writing a statement, then
 * naming the burn (CyvaToAddNameRoute, as the write screen's view model goes on): saving the name stores the burn and
 * pops back to the write screen.
 */
@RunWith(org.lanmenia.telviren.host.AppTestRunner::class)
@Config(application = ToolsJobsTest.TestApp::class)
class BurnWriteTest {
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
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    private fun tap(text: String) {
        var n = textNode(text)
        assertNotNull("no node shows $text", n)
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun host(open: String, graph: NavGraphBuilder.(NavHostController) -> Unit): NavHostController {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("start") }
                graph(nav)
            }
        }
        idle()
        nav.navigate(open)
        idle()
        return nav
    }

    @OptIn(ExperimentalSharedTransitionApi::class)
    @Test(timeout = 120_000)
    fun writtenStatementIsNamedAndSaved() {
        val shared = SharedCyvaToRepository()
        val burns = component.cyvaToDataSourceProvider.get()
        val name = CyvaToAddNameViewModel(burns, shared, SavedStateHandle())
        val vm = CyvaToViewModel(
            burns, shared, tools, component.cyvaToHelperProvider.get(), SavedStateHandle(), log,
        )
        val nav = host("tools/quaraVia/burn") { n ->
            CyvaToRoute.addNavGraphWithDefaults(this, content = {
                val scope = this
                SharedTransitionLayout {
                    CompositionLocalProvider(LocalSharedTransitionScope provides this) { CyvaToScreen(n, scope, vm) }
                }
            })
            CyvaToAddNameRoute.BURN_ADD_NAME_ROUTE.addNavGraphWithDefaults(this, content = { CyvaToAddNameScreen(n, this, name) })
        }
        waitFor { textNode("Continue") != null }
        tap("Continue")
        waitFor { textNode("Next") != null }
        tap("Next")
        waitFor { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("nobody likes me"))
        idle()
        waitFor { nodes().any { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text == "nobody likes me" } }
        tap("Continue")
        waitFor { nav.currentDestination?.route == CyvaToAddNameRoute.BURN_ADD_NAME_ROUTE.route }
        val draft = runBlocking { shared.cyvaTo().first() }
        assertTrue(draft.toString(), draft!!.statements.any { it.contains("nobody likes me") })

        // the naming page, once the write screen has left
        waitFor { textNode("What are you looking to let go of?") != null && textNode("Type it away…") != null &&
            nodes().count { it.config.getOrNull(SemanticsActions.SetText) != null } == 1 }
        val nameField = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        nameField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Monday thoughts"))
        idle()
        waitFor { textNode("Type it away…") == null }
        tap("Save")
        waitFor { nav.currentDestination?.route == CyvaToRoute.route }
        val bookmarkDao = component.customBookmarkToolDaoProvider.get()
        waitFor { runBlocking { bookmarkDao.observeAll().first() }.any { it.displayName == "Monday thoughts" } }
        val saved = runBlocking { burns.getToolDetailAsync(bookmarkDao.observeAll().first().first { it.displayName == "Monday thoughts" }.toolId) }
        assertTrue(saved.toString(), saved!!.statements.any { it.contains("nobody likes me") })
    }

    /** 81: the review's Edit opens the naming page with the burn's name; saving the new name stores it and returns to the review. */
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Test(timeout = 120_000)
    fun reviewEditRenamesTheBurn() {
        val burns = component.cyvaToDataSourceProvider.get()
        runBlocking { burns.insertOrUpdate(HomeTool.CyvaToTool(title = "Sunday worries", statements = listOf("I always fail", "", "", ""))) }
        val bookmarkDao = component.customBookmarkToolDaoProvider.get()
        val id = runBlocking { bookmarkDao.observeAll().first() }.first { it.displayName == "Sunday worries" }.toolId
        val shared = SharedCyvaToRepository()
        val detail = CyvaToDetailViewModel(burns, shared, component.cyvaToHelperProvider.get(), SavedStateHandle(mapOf("toolId" to id)))
        val name = CyvaToAddNameViewModel(burns, shared, SavedStateHandle())
        val nav = host(CyvaToDetailRoute.buildRoute(id, ContentTrackingSection.TOOLBOX)) { n ->
            CyvaToDetailRoute.addNavGraphWithDefaults(this, content = {
                val scope = this
                SharedTransitionLayout {
                    CompositionLocalProvider(LocalSharedTransitionScope provides this) { CyvaToDetailScreen(n, scope, detail) }
                }
            })
            CyvaToAddNameRoute.BURN_ADD_NAME_ROUTE.addNavGraphWithDefaults(this, content = { CyvaToAddNameScreen(n, this, name) })
        }
        waitFor { shared.cyvaTo().value?.title == "Sunday worries" }
        detail.uiState.mutateBurnViewState(BurnViewState.REVIEW)
        idle()
        // the Edit item of the review's menu
        detail.uiState.onAddNameClick()
        waitFor { nav.currentDestination?.route == CyvaToAddNameRoute.BURN_ADD_NAME_ROUTE.route }
        waitFor { nodes().any { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text == "Sunday worries" } }
        val nameField = nodes().first { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text == "Sunday worries" }
        nameField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Tuesday thoughts"))
        idle()
        // the review has left (only the naming page's Save shows)
        waitFor { nodes().count { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Save" } == true } == 1 }
        tap("Save")
        waitFor { nav.currentDestination?.route == CyvaToDetailRoute.route }
        waitFor { runBlocking { burns.getToolDetailAsync(id) }?.title == "Tuesday thoughts" }
    }
}
