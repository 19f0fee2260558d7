/*
 * Backs the screen that names a grateful-moment tool. It turns the shared tool flow into one state
 * holder and derives title and moment-count flows from it for the UI state. Saving a name launches
 * SaveDisplayNameEffect with this view model as its host.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bookmarks.BookmarkToolSource
import app.grateful.addname.GratefulAddNameRoute
import app.grateful.addname.GratefulAddNameUiState
import app.grateful.addname.SaveDisplayNameEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.share.stateInWhileSubscribed
import toolstate.ToolStateSource
import kotlinx.coroutines.flow.filterNotNull
import app.util.BaseViewModel

class GratefulAddNameViewModel(
    savedStateHandle: SavedStateHandle,
    sharedGratefulRepository: ToolStateSource,
    val gratefulMomentRepository: BookmarkToolSource,
) : BaseViewModel<Unit>(), NavigationHost  {

    val sharedRepository = sharedGratefulRepository

    /**
     * This is read from the route arguments and is empty when none was passed.
     */
    val initialName: String = savedStateHandle.get<String>(GratefulAddNameRoute.displayNameKey) ?: ""

    /**
     * Both derived flows read this one state holder instead of each collecting toolFlow. It starts
     * as null until a tool arrives.
     */
    private val suggestedNames = this.sharedRepository.toolFlow
        .stateInWhileSubscribed(
            viewModelScope,
            null
        )

    /**
     * filterNotNull skips the initial null, so the count shows its initial value of 0 until a real
     * tool is emitted. The title below works the same way, starting from an empty string.
     */
    private val momentsSize = MomentCountFlow(suggestedNames.filterNotNull())
        .stateInWhileSubscribed(viewModelScope, 0)

    private val title = DisplayNameFlow(suggestedNames.filterNotNull())
        .stateInWhileSubscribed(viewModelScope, initialValue = "")


    val uiState = GratefulAddNameUiState(
        onNavBack = ::popBackStack,
        onSaveClick = ::saveDisplayName,
        title = title,
        momentsSize = momentsSize,
    )

    private val navigation: NavEventSender = NavEventSender()
    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigation.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?> get() = navigation.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navigation.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigation.navigateTo(route, popUpToStart)

    /**
     * The effect runs in viewModelScope on uiContext, so it is cancelled with the view model. The
     * returned Job lets callers wait for it or cancel it.
     */
    fun saveDisplayName(name: String): Job =
        viewModelScope.launch(uiContext, block = SaveDisplayNameEffect(this, name, null))

}
