package app.ui.graphics

import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel.AddStrengthFunction
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel.NavToDetailPageFunction
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel.NavigateBackFunction
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel.SelectStrengthFunction
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel.SetImageFunction
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel.SetRoleFunction

/** UI state and callbacks of the best-selfie creation flow. */
data class ZendaRixFlowUiState internal constructor(
    val navOrigin: ContentTrackingSection,
    val toolItem: HomeTool.QuaraViaTool?,
    val currentPage: StateFlow<ZendaRixFlowPage>,
    val viewState: StateFlow<ZendarixScreenState>,
    val role: MutableStateFlow<String>,
    val roleSuggestions: List<String>,
    val strengths: StateFlow<Set<String>>,
    val selectedStrengths: MutableStateFlow<List<String>>,
    val onSetRole: SetRoleFunction,
    val onAddStrength: AddStrengthFunction,
    val onSelectStrength: SelectStrengthFunction,
    val onSetImage: SetImageFunction,
    val onNavigateToDetail: NavToDetailPageFunction,
    val onNavBack: NavigateBackFunction
)
