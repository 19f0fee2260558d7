package org.lanmenia.telviren.screens.home.tools.quaravia.selfie.delete

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import zendarix.ZendaRixNavArg
import zendarix.DeleteZendaRixActions
import editor.toolbar.state.EditorHost
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.mood.ui2.ToolsRoute
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.tool.data.ZendaRixRepository
import app.screens.toolbox.HomeTool
import app.util.BaseViewModel
import java.net.URLDecoder

class DeleteZendaRixViewModel @Inject constructor(
    private val zendaRixRepository: ZendaRixRepository,
    private val zendaRixSharedRepository: EditorHost,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost {
    val navigator = NavEventSender()
    override val navigationEvents get() = navigator.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigator.onNavigationHandled(event)
    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)
    override fun popBackStack(route: String?, inclusive: Boolean) = navigator.popBackStack(route, inclusive)

    // The route argument arrives URL-encoded.
    private val selfieId = savedStateHandle.get<Any>(ZendaRixNavArg.SELFIE_ID.key)
        ?.let { URLDecoder.decode(it.toString(), "utf-8") } ?: ""

    /**
     * Confirming deletes the selfie, while cancelling only pops back.
     */
    val actions = DeleteZendaRixActions(::onDelete, ::popBackStack)

    /**
     * Steps run in order inside one coroutine, so the toolbox opens only after the delete and the
     * refresh finish (the sheet and the deleted selfie's page close, as a deleted moment's or burn's
     * do: the first commit's OnDeleteSuspendLambda, DeleteCyvaToOnDeleteContinuation). If the delete
     * throws, neither later step runs.
     */
    private fun onDelete() = viewModelScope.launch(launchContext) {
        zendaRixRepository.delete(HomeTool.ZendaRix(id = selfieId))
        // The refresh comes after the delete so the reloaded data no longer includes this selfie.
        zendaRixSharedRepository.refresh()
        navigateTo(ToolsRoute.route, false)
    }
}
