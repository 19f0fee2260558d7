package org.lanmenia.telviren.screens.home.tools.quaravia.grateful.delete

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bookmarks.BookmarkToolSource
import ui.grateful.delete.MomentActions
import ui.grateful.delete.NavRoutes
import kotlinx.coroutines.launch
import app.mood.ui2.ToolsRoute
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import toolstate.ToolStateSource
import app.util.BaseViewModel
import java.net.URLDecoder

/**
 * With no id argument, momentId is "" and that empty id is still passed to delete.
 */
class DeleteGratefulMomentViewModel(
    savedStateHandle: SavedStateHandle,
    sharedGratefulRepository: ToolStateSource,
    grateMomentRepository: BookmarkToolSource,
) : BaseViewModel<Unit>(), NavigationHost {
    private val momentRepository = grateMomentRepository
    private val sharedRepository = sharedGratefulRepository

    private val navigator = NavEventSender()

    // The id arrives URL-encoded in the route arguments.
    val momentId = savedStateHandle.get<Any>(NavRoutes.toolIdKey)
        ?.let { URLDecoder.decode(it.toString(), "utf-8") } ?: ""

    val actions = MomentActions(::onDelete, ::popBackStack)

    override fun onNavigationHandled(event: NavigationEvent) = navigator.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    override val navigationEvents get() = navigator.navigationEvents

    override fun popBackStack(route: String?, inclusive: Boolean) =
        navigator.popBackStack(route, inclusive)

    /**
     * The toolbox opens only after delete returns in the same coroutine, so the sheet and the
     * deleted moment's page close once the removal call has finished (the first commit's
     * OnDeleteSuspendLambda: navigateTo(ToolsRoute.route)).
     */
    private fun onDelete() = viewModelScope.launch(uiContext) {
        momentRepository.delete(momentId)
        navigateTo(ToolsRoute.route, false)
    }
}
