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
    val strengths: StateFlow<List<String>>,
    val selectedStrengths: MutableStateFlow<List<String>>,
    val onSetRole: SetRoleFunction,
    val onAddStrength: AddStrengthFunction,
    val onSelectStrength: SelectStrengthFunction,
    val onSetImage: SetImageFunction,
    val onNavigateToDetail: NavToDetailPageFunction,
    val onNavBack: NavigateBackFunction
)

/** The state under the names the view model builds it with. */
internal fun ZendaRixFlowUiState(
    entryPoint: ContentTrackingSection,
    tool: HomeTool.QuaraViaTool?,
    phase: StateFlow<ZendaRixFlowPage>,
    isCreateMode: StateFlow<ZendarixScreenState>,
    role: MutableStateFlow<String>,
    availableStrengths: List<String>,
    strengths: StateFlow<List<String>>,
    selectedStrengths: MutableStateFlow<List<String>>,
    onSetRole: (String) -> Unit,
    onAddStrength: (String) -> Unit,
    onSelectStrength: (String) -> Unit,
    onSelectImage: (android.net.Uri?) -> Unit,
    navToDetailPage: () -> Unit,
    navigateBack: () -> Unit,
) = ZendaRixFlowUiState(
    navOrigin = entryPoint, toolItem = tool, currentPage = phase, viewState = isCreateMode, role = role,
    roleSuggestions = availableStrengths, strengths = strengths, selectedStrengths = selectedStrengths,
    onSetRole = SetRoleFunction(onSetRole), onAddStrength = AddStrengthFunction(onAddStrength),
    onSelectStrength = SelectStrengthFunction(onSelectStrength), onSetImage = SetImageFunction(onSelectImage),
    onNavigateToDetail = NavToDetailPageFunction(navToDetailPage), onNavBack = NavigateBackFunction(navigateBack)
)
