/*
 * Backs the screen that names a burn draft: it reads the draft from SharedCyvaToRepository and
 * exposes its title to CyvaToAddNameUiState. On save it stores the renamed draft through
 * CyvaToRepository, clears the shared draft and pops back.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia.burn.addname

import alsavan.CyvaToAddNameRoute
import alsavan.CyvaToAddNameUiState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.screens.toolbox.HomeTool
import app.share.stateInWhileSubscribed
import app.sharedstate.SharedCyvaToRepository
import app.util.BaseViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.tools.CyvaToRepository

internal class CyvaToAddNameViewModel(
    private val cyvaToRepository: CyvaToRepository,
    private val sharedCyvaToRepository: SharedCyvaToRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    private val displayName: String = savedStateHandle[CyvaToAddNameRoute.displayName] ?: ""

    private val nameState: StateFlow<HomeTool.CyvaToTool?> =
        sharedCyvaToRepository.cyvaTo().stateInWhileSubscribed(viewModelScope, null)

    private val titleState: StateFlow<String> =
        nameState.filterNotNull().map { it.title }
            .stateInWhileSubscribed(scope = viewModelScope, initialValue = "")

    internal val screenState =
        CyvaToAddNameUiState(title = titleState, ::saveDisplayName, ::popBackStack)

    private fun saveDisplayName(title: String) = viewModelScope.launch(uiContext) {
        // With no draft held, nothing is stored or cleared, yet the screen still pops. The id
        // falls back to the title only when the draft's id is null.
        nameState.value
            ?.copy(
                title = title,
                id = nameState.value?.id ?: title
            )?.let {
                cyvaToRepository.insertOrUpdate(it)
                // Runs after the store, so if insertOrUpdate throws, the draft stays in place;
                // clearing makes the edit screen's collector reset to a default CyvaToTool().
                sharedCyvaToRepository.clear()
            }

        popBackStack()
    }

    fun interface SaveDisplayNameAction : (String) -> Unit

    fun interface PopBackStackAction : () -> Unit
}
