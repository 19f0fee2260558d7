/*
 * Backs a screen for editing grateful moments. It reads a tool id and an origin section from the
 * saved navigation arguments. It exposes the shared repository's mode and moments as StateFlows
 * and wraps them, with navigation callbacks, in GratefulEditUiState. Each non-null moments value
 * from the repository also overwrites the local text with that value's title. Every navigation
 * request goes through one NavEventSender, whose events the host collects and then acknowledges
 * through onNavigationHandled.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia.grateful.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import app.bookmarks.BookmarkToolSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.screens.toolbox.GratefulMomentData
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.routes.GratefulEditRoute
import app.routes.GratefulEditUiState
import app.routes.OnNavToDetailPage
import app.share.stateInWhileSubscribed
import app.toolitem.ContentTrackingAction
import app.toolitem.ContentTrackingSection
import toolstate.ToolStateSource

class GratefulEditViewModel(
    savedStateHandle: SavedStateHandle,
    internal val sharedGratefulRepository: ToolStateSource,
    internal val gratefulMomentRepository: BookmarkToolSource,
) : BaseViewModel<Unit>(), NavigationHost {

    val uiEventHandler = NavEventSender()

    /**
     * A missing argument becomes an empty string rather than null, so later code never has to
     * check for null.
     */
    internal val source: String = savedStateHandle[GratefulEditRoute.toolIdKey] ?: ""
    val entryPoint: ContentTrackingSection = savedStateHandle[GratefulEditRoute.originKey] ?: ContentTrackingSection.TOOLBOX

    /**
     * CREATE is the starting value, so modeState.value reads CREATE until the repository's mode
     * flow has emitted through it; navBack's clear relies on this value.
     */
    val modeState = sharedGratefulRepository.getModeFlow().stateInWhileSubscribed(viewModelScope, ContentTrackingAction.CREATE)
    internal val textState = MutableStateFlow("")

    // Keeps the entered text in sync with the shared draft
    private val momentsState = sharedGratefulRepository.getMoments()
        .filterNotNull()
        .onEach { moment ->
            textState.update { moment.title }
        }
        .map { it.moments }
        .stateInWhileSubscribed(viewModelScope, emptyList())

    /**
     * The UI state holds the live StateFlows themselves and not snapshots of them, so the screen
     * sees later emissions without this object being rebuilt.
     */
    val screenState = GratefulEditUiState(
        modeState,
        momentsState,
        onNavDetail = ::onNavToDetailPage,
        onNavBack = ::navBack
    )

    /**
     * The coroutine runs in viewModelScope on uiContext, so a navigation that has not yet run is
     * cancelled if the view model is cleared.
     */
    fun onNavToDetailPage(moments: List<GratefulMomentData>) = viewModelScope.launch(uiContext) {
        OnNavToDetailPage(this@GratefulEditViewModel, moments)
    }

    /** Editing a saved moment ends by going back to its detail page. */
    fun finishEditing(route: String?, inclusive: Boolean) = popBackStack(route, inclusive)

    fun navBack() {
        // A draft that was being created is discarded when leaving
        if (modeState.value == ContentTrackingAction.CREATE) {
            // The clear happens before the pop, so the shared draft is already empty when the
            // previous screen comes back.
            sharedGratefulRepository.clear()
        }
        popBackStack(null, false)
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        // Every NavigationHost member delegates to uiEventHandler, so events from every path land
        // in one stream.
        uiEventHandler.popBackStack(route, inclusive)
    }

    override val navigationEvents
        get() = uiEventHandler.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        uiEventHandler.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = uiEventHandler.navigateTo(route, popUpToStart)
}
