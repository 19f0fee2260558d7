/*
 * Shows one breathe tool on its about screen. It reads the "toolId" navigation argument,
 * URL-decodes it as UTF-8 and asks the repository for that tool under the BREATHE theme. It then
 * exposes the result as state that starts at null, with a back callback that pops the back stack.
 */
package org.lanmenia.telviren.screens.home.tools.breathe.about

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.net.URLDecoder
import kotlinx.coroutines.flow.map
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import tools.repository.ToolsRepository
import app.share.stateInWhileSubscribed
import app.screens.toolbox.HomeTool
import Nf.BreatheAboutUiState
import app.util.BaseViewModel

class BreatheAboutViewModel(
    toolsRepository: ToolsRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    private val toolId = savedStateHandle.get<Any>("toolId")?.let { URLDecoder.decode(it.toString(), "utf-8") } ?: ""
    /**
     * The safe cast turns any tool that is not a BreatheTool into null instead of throwing, so the
     * screen sees the same null it starts with.
     */
    private val tool = toolsRepository.getToolNamed(toolId, ToolTheme.BREATHE).map { it as? HomeTool.BreatheTool }

    val stateHolder = BreatheAboutUiState(
        toolState = tool.stateInWhileSubscribed(viewModelScope, null),
        onBack = { popBackStack() }
    )
}
