/*
 * Drives a multi-step flow for the best_selfie tool, in which the user sets a role, picks
 * strengths and chooses an image. The current phase and the create/edit mode come from the
 * EditorHost's left and bottom panes. Each non-null value from its right pane seeds the role, the
 * selected strengths and the image. User actions update local MutableStateFlows and then write
 * through to the EditorHost, except added strengths, which stay local. The listed strengths merge
 * the repository's local source with those local additions. Everything, with its callbacks, is
 * packaged into ZendaRixFlowUiState, and navigation is routed through NavEventSender.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import app.ui.graphics.ZendaRixFlowUiState
import app.ui.graphics.ZendaRixRoute
import app.ui.graphics.ZendaRixFlowStep as FlowPhase
import app.ui.graphics.navToDetailPageSuspend
import editor.toolbar.state.EditorHost
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.tool.data.ZendaRixRepository
import app.share.stateInWhileSubscribed
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingAction
import app.toolitem.ContentTrackingSection
import tools.repository.ToolsRepository

class ZendaRixFlowViewModel(
    internal val sharedRepository: EditorHost,
    internal val repository: ZendaRixRepository,
    toolsRepository: ToolsRepository,
    savedStateHandle: SavedStateHandle,
    log: AnalyticsLogger,
) : BaseViewModel<Unit>(), NavigationHost {
    val uiEventHandler = NavEventSender()
    val entryPoint: ContentTrackingSection = savedStateHandle[ZendaRixRoute.originKey] ?: ContentTrackingSection.TOOLBOX
    val source: String = savedStateHandle[ZendaRixRoute.toolIdKey] ?: ""
    /**
     * The phase reads Transition until the left pane has emitted.
     */
    val currentPage: StateFlow<FlowPhase> =
        sharedRepository.getLeftPane().stateInWhileSubscribed(viewModelScope, FlowPhase.Transition)
    val createModeState = sharedRepository.getBottomPane().stateInWhileSubscribed(viewModelScope, ContentTrackingAction.CREATE)

    /**
     * The result may be null; the cast below targets a nullable type, so a null tool passes
     * through as null.
     */
    private val toolItem =
        toolsRepository.getDefaultTool("best_selfie", ToolTheme.BEST_SELF)

    /**
     * Init blocks and property initializers run in declaration order, so this runs after toolItem
     * is assigned and logs TOOL_VIEWED once for each view model instance, with null params when
     * there is no tool.
     */
    init {
        log.logEvent(
            AnalyticsEvent.TOOL_VIEWED,
            toolItem?.analyticsParams()
        )
    }

    private val quaraViaTool = toolItem as HomeTool.QuaraViaTool?

    val availableStrengths: List<String> = repository.getToolIds()
    val role = MutableStateFlow("")
    private val strengths = MutableStateFlow<List<String>>(emptyList())
    private val toolDataFlow = repository.getLocalSource()

    // Repository strengths plus the ones added by the user, without duplicates
    private val mergedStrengths = combine(toolDataFlow, strengths) { toolData, strengths ->
        (strengths + toolData).toSet().toList()
    }.stateInWhileSubscribed(viewModelScope, emptyList())
    val selectedStrengths = MutableStateFlow<List<String>>(emptyList())
    val imageUri = MutableStateFlow<Uri?>(null)

    val flowState = ZendaRixFlowUiState(
        entryPoint = entryPoint,
        tool = quaraViaTool,
        phase = currentPage,
        isCreateMode = createModeState,
        role = role,
        availableStrengths = availableStrengths,
        strengths = mergedStrengths,
        selectedStrengths = selectedStrengths,
        onSetRole = ::onSetRole,
        onAddStrength = ::onAddStrength,
        onSelectStrength = ::onSelectStrength,
        onSelectImage = ::onSetImage,
        navToDetailPage = ::navToDetailPage,
        navigateBack = ::navigateBack
    )

    /**
     * This runs after flowState is built. Each non-null draft overwrites the role, the selection,
     * the image and the added strengths, replacing any edits made since the last emission.
     */
    init {
        // Restores the flow's inputs from the shared draft
        sharedRepository.getRightPane().filterNotNull().onEach {
            zendaRixRepository ->
            role.update {
                zendaRixRepository.role
            }
            selectedStrengths.update { zendaRixRepository.strengths }
            // The thumbnail is turned into text with toString before Uri.parse, whatever its
            // declared type.
            imageUri.update { Uri.parse(zendaRixRepository.thumbnail.toString()) }
            // This reads the selection that was set just above, so the restored selection becomes
            // the local strength list, and mergedStrengths then adds the repository's entries.
            strengths.update {
                selectedStrengths.value
            }
        }.launchIn(viewModelScope)
    }

    fun onSetRole(newRole: String) {
        role.update {
            newRole
        }
        // The local state is updated first, and the EditorHost is then given the same value.
        sharedRepository.setRole(newRole)
    }

    /**
     * This is only kept locally and is not sent to the EditorHost. Adding "x" twice stores it
     * twice here, but mergedStrengths shows it once.
     */
    fun onAddStrength(newStrength: String) {
        strengths.update {
            it + listOf(newStrength)
        }
    }

    /**
     * Toggles one entry: with [a, b], selecting b gives [a], and selecting c gives [a, c]. Going
     * through a set also drops duplicates. updateAndGet returns the stored list, so the EditorHost
     * receives exactly what the state holds.
     */
    fun onSelectStrength(newStrength: String) {
        val updated = selectedStrengths.updateAndGet {
            it.toMutableSet().apply {
                if (contains(newStrength)) {
                    remove(newStrength)
                } else {
                    add(newStrength)
                }
            }.toList()
        }

        sharedRepository.setSelectedStrengths(updated)
    }

    fun onSetImage(uri: Uri?) {
        imageUri.update { uri }
        // A null uri clears the local image but leaves the EditorHost's stored image unchanged.
        if (uri != null) {
            sharedRepository.setImageUri(uri.toString())
        }
    }

    /**
     * The coroutine runs on uiContext in viewModelScope and is cancelled if the view model is
     * cleared first.
     */
    fun navToDetailPage() = viewModelScope.launch(uiContext) {
        navToDetailPageSuspend()
    }

    /** The actions ZendaRixFlowUiState hands to the screen. */
    fun interface SetRoleFunction : (String) -> Unit
    fun interface AddStrengthFunction : (String) -> Unit
    fun interface SelectStrengthFunction : (String) -> Unit
    fun interface SetImageFunction : (Uri?) -> Unit
    fun interface NavToDetailPageFunction : () -> Unit
    fun interface NavigateBackFunction : () -> Unit

    fun navigateBack() {
        // The mode starts as CREATE, so backing out before the bottom pane emits also clears the
        // shared draft.
        if (createModeState.value == ContentTrackingAction.CREATE) {
            sharedRepository.clear()
        }
        popBackStack(null, false)
    }

    /**
     * Like the other NavigationHost members, this delegates to uiEventHandler.
     */
    override fun popBackStack(route: String?, inclusive: Boolean) {
        uiEventHandler.popBackStack(route, inclusive)
    }

    override val navigationEvents
        get() = uiEventHandler.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        uiEventHandler.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = uiEventHandler.navigateTo(route, popUpToStart)
}
