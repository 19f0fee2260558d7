/*
 * Drives a saved burn's review and its naming page inside a small navigation host, then checks
 * that a rename reaches storage. The test saves a burn through the data source and finds its id
 * through the bookmark DAO. It builds both view models around one SharedCyvaToRepository, so the
 * naming page works on the burn the review loaded. It then forces the review state, fires Edit on
 * the view model, replaces the name through the field's SetText action, taps Save, and polls the
 * destination and the stored title.
 */
package org.lanmenia.telviren.tools

import android.app.Application
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import alsavan.CyvaToAddNameRoute
import alsavan.CyvaToAddNameScreen
import app.cyvato.CyvaToScreen
import app.dallatix.BurnViewState
import app.dallatix.CyvaToDetailScreen
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import burndetail.CyvaToDetailRoute
import app.di2.AppComponent
import app.navigation.CyvaToRoute
import app.sharedstate.SharedCyvaToRepository
import app.theme.LocalSharedTransitionScope
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.CyvaToViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.addname.CyvaToAddNameViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.detail.CyvaToDetailViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.toolsRepository
import org.junit.Rule

/**
 * Renaming a saved burn from its review (writing, naming and saving burns from the app's start: ToolsTabWalkTest).
 */
@RunWith(org.lanmenia.telviren.host.AppTestRunner::class)
@Config(application = TestApp::class)
class BurnWriteTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the component is first built inside the test body, after setUp has run and the
     * application exists.
     */
    private val component by lazy { AppComponent(ApplicationContextModule(app)) }
    private val log by lazy { component.analyticsLoggerProvider.get() }
    private val tools by lazy { toolsRepository(component, log) }

    /** Robolectric does not lay the window out by itself: measured and laid out on each round, as a device would. */
    @get:Rule
    val screen = ScreenDriver(idleMs = 200, size = 1080 to 2160)

    /**
     * Runs before each test, ahead of the component's first use.
     */
    @Before
    fun setUp() = localFirebase()

    /** The review's Edit opens the naming page with the burn's name; saving the new name stores it and returns to the review. */
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Test(timeout = 120_000)
    fun reviewEditRenamesTheBurn() {
        val burns = component.cyvaToDataSourceProvider.get()
        // Saves the burn with four statements, only the first of them non-empty; the title is the
        // name the later steps look for.
        runBlocking { burns.insertOrUpdate(HomeTool.CyvaToTool(title = "Sunday worries", statements = listOf("I always fail", "", "", ""))) }
        val bookmarkDao = component.customBookmarkToolDaoProvider.get()
        // The id comes from the bookmark row whose display name matches the title; first throws if
        // the insert left no such row.
        val id = runBlocking { bookmarkDao.observeAll().first() }.first { it.displayName == "Sunday worries" }.toolId
        // One instance is handed to both view models below, so the naming page reads the burn the
        // review published.
        val shared = SharedCyvaToRepository()
        // The id reaches the detail view model through the toolId key of its SavedStateHandle, as
        // a navigation argument would.
        val detail = CyvaToDetailViewModel(burns, shared, component.cyvaToHelperProvider.get(), SavedStateHandle(mapOf("toolId" to id)))
        val name = CyvaToAddNameViewModel(burns, shared, SavedStateHandle())
        // The host opens straight on the review's route; both destinations share the one
        // NavController passed in as n.
        val nav = screen.host(themed = false, open = CyvaToDetailRoute.buildRoute(id, ContentTrackingSection.TOOLBOX)) { n ->
            CyvaToDetailRoute.addNavGraphWithDefaults(this, content = {
                val scope = this
                SharedTransitionLayout {
                    // scope holds the destination's own receiver, saved before
                    // SharedTransitionLayout rebinds this to the shared transition scope.
                    CompositionLocalProvider(LocalSharedTransitionScope provides this) { CyvaToDetailScreen(n, scope, detail) }
                }
            })
            CyvaToAddNameRoute.BURN_ADD_NAME_ROUTE.addNavGraphWithDefaults(this, content = { CyvaToAddNameScreen(n, this, name) })
        }
        // Waits until the detail view model has loaded the burn into the shared repository; the
        // name page depends on this.
        screen.waitFor { shared.cyvaTo().value?.title == "Sunday worries" }
        // Puts the review into its REVIEW state directly instead of stepping through the writing
        // screens.
        detail.uiState.mutateBurnViewState(BurnViewState.REVIEW)
        screen.idle()
        // the Edit item of the review's menu
        detail.uiState.onAddNameClick()
        screen.waitFor { nav.currentDestination?.route == CyvaToAddNameRoute.BURN_ADD_NAME_ROUTE.route }
        // The naming field must first show the current name, proving that the burn passed through
        // the shared repository.
        screen.waitFor { screen.nodes().any { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text == "Sunday worries" } }
        val nameField = screen.nodes().first { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text == "Sunday worries" }
        // Replaces the whole text at once, as typing the new name would.
        nameField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Tuesday thoughts"))
        screen.idle()
        // the review has left (only the naming page's Save shows)
        screen.waitFor { screen.nodes().count { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Save" } == true } == 1 }
        screen.tap("Save")
        // Saving returns to the review before the stored title is checked.
        screen.waitFor { nav.currentDestination?.route == CyvaToDetailRoute.route }
        // Reads storage again on each poll; a missing burn gives null and the wait keeps going.
        screen.waitFor { runBlocking { burns.getToolDetailAsync(id) }?.title == "Tuesday thoughts" }
    }
}
