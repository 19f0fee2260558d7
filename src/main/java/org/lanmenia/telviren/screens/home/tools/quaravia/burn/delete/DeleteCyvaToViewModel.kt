package org.lanmenia.telviren.screens.home.tools.quaravia.burn.delete

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import burndelete.DeleteCyvaToActions
import burndelete.DeleteCyvaToRoute
import java.net.URLDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.mood.ui2.ToolsRoute
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.sharedstate.SharedCyvaToRepository as SharedBurnNegativeRepository
import app.screens.toolbox.HomeTool
import app.tools.CyvaToRepository
import app.util.BaseViewModel

class DeleteCyvaToViewModel(
    private val cyvaToRepository: CyvaToRepository,
    private val sharedCyvaToRepository: SharedBurnNegativeRepository,
    savedStateHandle: SavedStateHandle
    ) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {
    // The id arrives URL-encoded in the navigation arguments
    private val burnId = savedStateHandle.get<Any>(DeleteCyvaToRoute.toolIdKey)
        ?.let { URLDecoder.decode(it.toString(), "utf-8") }
        .orEmpty()

    /**
     * Back navigation pops without deleting anything.
     */
    val actions = DeleteCyvaToActions(
        onDelete = ::onDelete,
        onNavigateBack = ::popBackStack
    )

    /**
     * The toolbox opens only after delete returns, closing the sheet and the deleted burn's page (the
     * first commit's DeleteCyvaToOnDeleteContinuation). If delete throws, the rest of the coroutine
     * is skipped and the screen stays open.
     */
    private fun onDelete(): Job = viewModelScope.launch(uiContext) {
        cyvaToRepository.delete(HomeTool.CyvaToTool(id = burnId))
        navigateTo(ToolsRoute.route, false)
    }
}
