package org.lanmenia.telviren.tools

import android.app.Application
import android.os.Looper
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
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.detail.GratefulDetailScreen
import app.di2.AppComponent
import app.grateful.addname.GratefulAddNameRoute
import app.grateful.addname.GratefulAddNameScreen
import app.routes.GratefulEditRoute
import app.routes.GratefulEditScreen
import app.screens.toolbox.GratefulMomentData
import app.screens.toolbox.HomeTool
import app.screens.toolbox.route
import app.toolitem.ContentTrackingSection
import dagger.hilt.android.internal.modules.ApplicationContextModule
import detail.GratefulDetailRoute
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.CaptionAlignment
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname.GratefulAddNameViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.detail.GratefulDetailViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.edit.GratefulEditViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toolstate.ToolStateHolder

/**
 * 75 and 76: a new gratitude moment's edit screen goes on to its review (GratefulDetailRoute), the review's Change
 * name to its naming page (GratefulAddNameRoute), saving the name returns to the review, and Save stores the moment.
 */
@RunWith(org.lanmenia.telviren.host.AppTestRunner::class)
@Config(application = ToolsJobsTest.TestApp::class)
class GratefulFlowTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val component by lazy { AppComponent(ApplicationContextModule(app)) }
    private lateinit var activity: ComponentActivity

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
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

    private fun node(text: String) = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
    }

    private fun tap(text: String) {
        var n = node(text)
        assertNotNull("no node shows $text", n)
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun type(text: String) {
        waitFor { nodes().count { it.config.getOrNull(SemanticsActions.SetText) != null } == 1 }
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
        waitFor { nodes().any { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text == text } }
    }

    @Test(timeout = 120_000)
    fun editedMomentIsReviewedNamedAndSaved() {
        // the draft the start screen leaves after two pictures were picked
        val moments = ToolStateHolder()
        moments.selectTool(HomeTool.GratefulMomentTool(moments = listOf(
            GratefulMomentData("content://media/1", "", CaptionAlignment.CENTER),
            GratefulMomentData("content://media/2", "", CaptionAlignment.CENTER),
        )))
        val gratitude = component.gratefulDataSourceProvider.get()
        val edit = GratefulEditViewModel(SavedStateHandle(), moments, gratitude)
        val review = GratefulDetailViewModel(SavedStateHandle(), moments, gratitude)
        val name = GratefulAddNameViewModel(SavedStateHandle(), moments, gratitude)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("start") }
                GratefulEditRoute.INSTANCE.addNavGraphWithDefaults(this, content = { GratefulEditScreen(nav, edit) })
                GratefulDetailRoute.addNavGraphWithDefaults(this, content = { GratefulDetailScreen(nav, review) })
                GratefulAddNameRoute.addNameRoute.addNavGraphWithDefaults(this, content = { GratefulAddNameScreen(nav, name) })
            }
        }
        idle()
        nav.navigate(GratefulEditRoute.INSTANCE.buildRoute("", ContentTrackingSection.TOOLBOX))
        idle()

        // edit: a caption for the first picture, then Next
        waitFor { node("Write a caption…") != null }
        type("Sea at dawn")
        tap("Next")
        waitFor { nav.currentDestination?.route == GratefulDetailRoute.route }

        // review: both pictures, the caption; Change name opens the naming page
        waitFor { node("2 moments") != null && node("Sea at dawn") != null }
        tap("Change name")
        waitFor { nav.currentDestination?.route == GratefulAddNameRoute.addNameRoute.route }
        waitFor { node("2 moments") != null && node("Grateful Moments") != null }
        type("Sunday walk")
        tap("Save")
        waitFor { nav.currentDestination?.route == GratefulDetailRoute.route }
        waitFor { node("Sunday walk") != null }
        tap("Save")

        // stored: the name, both pictures and the caption
        val bookmarkDao = component.customBookmarkToolDaoProvider.get()
        waitFor { runBlocking { bookmarkDao.observeAll().first() }.any { it.displayName == "Sunday walk" } }
        val id = runBlocking { bookmarkDao.observeAll().first() }.first { it.displayName == "Sunday walk" }.toolId
        val saved = runBlocking { gratitude.findBestMomentTool(id) }!!
        assertEquals(listOf("Sea at dawn", ""), saved.moments.map { it.caption })
        // the toolbox opens the saved moment on its review
        assertEquals(GratefulDetailRoute.buildRoute(id, ContentTrackingSection.TOOLBOX), saved.route(ContentTrackingSection.HERO))
    }
}
