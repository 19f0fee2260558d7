/*
 * Backs the grateful-moments entry screen. On creation it looks up the default grateful_moments
 * tool, logs a view event and builds a UI state whose callbacks point back into this class. Picked
 * gallery pictures become moments in the shared tool state, and then navigation to the edit route
 * is requested through one NavEventSender.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia.grateful

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.quaravia.QuaraViaRoutes
import quaravia.GratefulUiState
import kotlinx.coroutines.flow.StateFlow
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.entity.CaptionAlignment
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.routes.GratefulEditRoute
import app.screens.toolbox.GratefulMomentData
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import tools.repository.ToolsRepository
import toolstate.ToolStateSource
import app.util.BaseViewModel

class GratefulViewModel(
    sharedGratefulRepository: ToolStateSource,
    toolsRepository: ToolsRepository,
    savedStateHandle: SavedStateHandle,
    log: AnalyticsLogger,
    ) : BaseViewModel<Unit>(),
    NavigationHost {

    val uiState: GratefulUiState
    private val navigation: NavEventSender = NavEventSender()

    private val sharedRepository = sharedGratefulRepository

    /**
     * This is declared above init because initializers run in textual order, and init needs the
     * origin tab to build uiState. It falls back to TOOLBOX when the saved state has no value.
     */
    private val sourceTab = savedStateHandle.get<ContentTrackingSection>(QuaraViaRoutes.sourceTabKey) ?: ContentTrackingSection.TOOLBOX

    init {
        val toolItem = toolsRepository.getDefaultTool("grateful_moments", ToolTheme.BEST_SELF)
        log.logEvent(AnalyticsEvent.TOOL_VIEWED, toolItem?.analyticsParams())
        // The nullable cast passes a missing tool through as null but throws if the tool found is
        // of another kind.
        uiState = GratefulUiState(
            navOrigin =  sourceTab,
            toolItem = toolItem as HomeTool.QuaraViaTool?,
            onPickPicturesFromGallery = ::onNavToEditGratefulPage,
            onNavBack = ::popBackStack
        )
    }

    /**
     * Each Uri becomes one moment with an empty, centered caption, kept in pick order, so two
     * picks give two moments. The tool is saved before navigating so that the edit screen finds it
     * in the shared state.
     */
    private fun onNavToEditGratefulPage(uris: List<Uri>) {
            sharedRepository.saveTool(
                HomeTool.GratefulMomentTool(
                    moments = uris.map { GratefulMomentData(mediaUrl=it.toString(), caption="", captionAlignment = CaptionAlignment.CENTER) }
                )
            )
            // The route gets an empty first argument plus the origin tab, and false asks for no
            // pop to the start.
            navigation.navigateTo(GratefulEditRoute.INSTANCE.buildRoute("", sourceTab), false)
        }

    /**
     * The NavigationHost members below all hand off to the NavEventSender, which exposes pending
     * events until the screen reports them handled.
     */
    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigation.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?> get() = navigation.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navigation.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigation.navigateTo(route, popUpToStart)

}
