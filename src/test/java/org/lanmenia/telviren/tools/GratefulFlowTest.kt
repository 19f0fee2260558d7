/*
 * Walks a new gratitude moment through its edit, review and naming screens in one navigation host,
 * then checks what was stored. The three view models share one ToolStateHolder, which holds the
 * draft, so a caption or name set on one screen shows on the next. Each screen's SavedStateHandle
 * stays empty, so the draft is the only thing they share. The second test stays on the edit
 * screen. It changes the caption alignment through the top bar's menu and checks that the typed
 * caption survives.
 */
package org.lanmenia.telviren.tools

import android.app.Application
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.CaptionAlignment
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname.GratefulAddNameViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.detail.GratefulDetailViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.edit.GratefulEditViewModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toolstate.ToolStateHolder
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.junit.Rule

/**
 * A new gratitude moment's edit screen goes on to its review (GratefulDetailRoute), the review's Change
 * name to its naming page (GratefulAddNameRoute), saving the name returns to the review, and Save stores the moment.
 */
@RunWith(org.lanmenia.telviren.host.AppTestRunner::class)
@Config(application = TestApp::class)
class GratefulFlowTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val component by lazy { AppComponent(ApplicationContextModule(app)) }

    @get:Rule
    val screen = ScreenDriver(idleMs = 200, size = 1080 to 2160, windows = true)

    /**
     * Finds a node by its text and, failing that, by its content description; null when neither
     * matches, which the waits treat as not yet shown.
     */
    private fun node(text: String) = screen.textNode(text) ?: screen.describedNode(text)

    @Test(timeout = 120_000)
    fun editedMomentIsReviewedNamedAndSaved() {
        // the draft the start screen leaves after two pictures were picked
        val moments = ToolStateHolder()
        // Both pictures start with an empty caption and centred alignment; the caption check at
        // the end relies on the second one staying empty.
        moments.selectTool(HomeTool.GratefulMomentTool(moments = listOf(
            GratefulMomentData("content://media/1", "", CaptionAlignment.CENTER),
            GratefulMomentData("content://media/2", "", CaptionAlignment.CENTER),
        )))
        // The same data source saves the moment and is read back after the last Save.
        val gratitude = component.gratefulDataSourceProvider.get()
        // The view models get empty handles, so all the data they need comes from the shared
        // holder.
        val edit = GratefulEditViewModel(SavedStateHandle(), moments, gratitude)
        val review = GratefulDetailViewModel(SavedStateHandle(), moments, gratitude)
        val name = GratefulAddNameViewModel(SavedStateHandle(), moments, gratitude)
        // The host starts on the edit route; the other two routes are only reached by the screens'
        // own navigation.
        val nav = screen.host(GratefulEditRoute.INSTANCE.buildRoute("", ContentTrackingSection.TOOLBOX), themed = false) { nav ->
            GratefulEditRoute.INSTANCE.addNavGraphWithDefaults(this, content = { GratefulEditScreen(nav, edit) })
            GratefulDetailRoute.addNavGraphWithDefaults(this, content = { GratefulDetailScreen(nav, review) })
            GratefulAddNameRoute.addNameRoute.addNavGraphWithDefaults(this, content = { GratefulAddNameScreen(nav, name) })
        }

        // edit: a caption for the first picture, then Next
        screen.waitFor { node("Write a caption…") != null }
        // The caption goes to the first picture only.
        screen.type("Sea at dawn")
        screen.tap("Next")
        screen.waitFor { nav.currentDestination?.route == GratefulDetailRoute.route }

        // review: both pictures, the caption; Change name opens the naming page
        screen.waitFor { node("Moments: 2") != null && node("Sea at dawn") != null }
        screen.tap("Change name")
        screen.waitFor { nav.currentDestination?.route == GratefulAddNameRoute.addNameRoute.route }
        // The naming page shows the same count, and the text "Grateful Moments" is there before
        // any name has been typed.
        screen.waitFor { node("Moments: 2") != null && node("Grateful Moments") != null }
        screen.type("Sunday walk")
        // This Save only names the draft and returns to the review; nothing is stored yet.
        screen.tap("Save")
        screen.waitFor { nav.currentDestination?.route == GratefulDetailRoute.route }
        // The review picks up the new name from the shared holder.
        screen.waitFor { node("Sunday walk") != null }
        // The review's Save stores the moment.
        screen.tap("Save")

        // stored: the name, both pictures and the caption
        val bookmarkDao = component.customBookmarkToolDaoProvider.get()
        // Polled because the bookmark row may appear only after the tap has returned.
        screen.waitFor { runBlocking { bookmarkDao.observeAll().first() }.any { it.displayName == "Sunday walk" } }
        val id = runBlocking { bookmarkDao.observeAll().first() }.first { it.displayName == "Sunday walk" }.toolId
        // Fails the test if the stored moment cannot be found under the bookmark's id.
        val saved = runBlocking { gratitude.findBestMomentTool(id) }!!
        // Captions come back in picture order: the typed one first, then the untouched empty
        // caption.
        assertEquals(listOf("Sea at dawn", ""), saved.moments.map { it.caption })
        // the toolbox opens the saved moment on its review
        assertEquals(GratefulDetailRoute.buildRoute(id, ContentTrackingSection.TOOLBOX), saved.route(ContentTrackingSection.HERO))
    }

    /** A caption typed, then another alignment picked from the top bar's menu: the caption stays. */
    @Test(timeout = 120_000)
    fun typedCaptionStaysWhenTheAlignmentChanges() {
        val moments = ToolStateHolder()
        // A single picture is enough here, since only the alignment changes.
        moments.selectTool(HomeTool.GratefulMomentTool(moments = listOf(GratefulMomentData("content://media/1", "", CaptionAlignment.CENTER))))
        val edit = GratefulEditViewModel(SavedStateHandle(), moments, component.gratefulDataSourceProvider.get())
        // Only the edit destination is registered, because this test never leaves it.
        screen.host(GratefulEditRoute.INSTANCE.buildRoute("", ContentTrackingSection.TOOLBOX), themed = false) { nav ->
            GratefulEditRoute.INSTANCE.addNavGraphWithDefaults(this, content = { GratefulEditScreen(nav, edit) })
        }
        screen.waitFor { node("Write a caption…") != null }
        screen.type("Sea at dawn")
        // the menu's icon button, top right (its icon has no description); its popup never gets idle
        screen.tasks = 50
        // minWith orders the buttons by top, then by negative right, so it takes the highest one
        // and, on a tie, the rightmost one. For example, two buttons at top 0 ending at 100 and
        // 1080 give the keys (0, -100) and (0, -1080), so the one ending at 1080 is picked.
        screen.tap(screen.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .minWith(compareBy({ it.boundsInRoot.top }, { -it.boundsInRoot.right })))
        // Picks a different alignment from the open menu.
        screen.tap("BOTTOM")
        // The field must still hold the typed caption after the alignment change has recomposed
        // it.
        screen.waitFor { screen.nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Sea at dawn" } }
    }
}
