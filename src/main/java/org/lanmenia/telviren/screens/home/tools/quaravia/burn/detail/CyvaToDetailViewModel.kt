/*
 * Drives the screen for viewing, creating or editing one burn, working on a copy held in the
 * shared repository. From init, the stored tool for burnId, or the shared copy when nothing is
 * stored, is written back into the shared repository. Statements and title are derived from that
 * shared copy and handed to the UI through uiState together with the action callbacks. Saving
 * writes the shared copy to the tool repository. The back, discard and incomplete-back paths clear
 * or reset the shared state before navigating.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia.burn.detail

import alsavan.CyvaToAddNameRoute
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.quaravia.QuaraViaRoutes
import burndelete.DeleteCyvaToRoute
import burndetail.BurnDetailViewMode
import burndetail.CyvaToDetailRoute
import app.dallatix.CyvaToDetailUiState
import cyvato.CyvaToCardType
import tools.catalog.ToolCatalog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.share.stateInWhileSubscribed
import app.sharedstate.SharedCyvaToRepository as SharedBurnNegativeRepository
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingAction
import app.toolitem.ContentTrackingSection
import app.tools.CyvaToRepository
import app.util.BaseViewModel

class CyvaToDetailViewModel(
    private val cyvaToRepository: CyvaToRepository,
    private val sharedCyvaToRepository: SharedBurnNegativeRepository,
    quaraViaDataSource: ToolCatalog,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    /**
     * Origin screen of the detail.
     */
    val toolType = savedStateHandle.get<ContentTrackingSection>(CyvaToDetailRoute.originKey)
        ?: ContentTrackingSection.TOOLBOX
    /**
     * A missing id becomes an empty string, so the next line picks CREATE; a blank id such as "  "
     * also counts as create.
     */
    val burnId = savedStateHandle.get<String?>(CyvaToDetailRoute.toolIdKey).orEmpty()
    val mode: ContentTrackingAction = if (!burnId.isBlank()) ContentTrackingAction.EDIT else ContentTrackingAction.CREATE

    /**
     * Until the shared repository emits a view mode, collectors see BURN.
     */
    val burnViewState = sharedCyvaToRepository.burnViewModeFlow().stateInWhileSubscribed(
        viewModelScope,
        BurnDetailViewMode.BURN
    )
    /**
     * This is built even in create mode, where burnId is empty; the combine below then falls back
     * to the shared copy.
     */
    private val toolFlow = cyvaToRepository.getToolDetailFlow(burnId)

    /**
     * Starts as null, which the derived flows filter out; onSave reads its current value directly.
     */
    private val sharedBurnFlow = sharedCyvaToRepository.cyvaToFlow().stateInWhileSubscribed(
        viewModelScope,
        null
    )

    private var burnToolFlow: Flow<HomeTool.CyvaToTool?>? = null

    /**
     * Built once, on first use, from the catalog categories keyed by id.
     */
    private val statementsById by lazy { quaraViaDataSource.categories.associateBy { it.id } }
    val statements = sharedBurnFlow.filterNotNull().mapLatest { burnTool ->
        statementsById.map { (id, template) ->
            id to with(template) {
                // Categories the burn has no value for get an empty value, so the resulting map
                // always holds every catalog category.
                val negativeValue = burnTool.statements.getOrNull(id).orEmpty()
                template.withNegativeValue(negativeValue)
            }
        }.toMap()
    }.stateInWhileSubscribed(viewModelScope, emptyMap())

    val title = sharedBurnFlow.filterNotNull().mapLatest { it.title }.stateInWhileSubscribed(viewModelScope, "")


    val uiState = CyvaToDetailUiState(
        burnId = burnId,
        mode = mode,
        burnViewState = burnViewState,
        statements = statements,
        title = title,
        onViewModeChanged = ::mutateBurnViewState,
        onNavigateBack = ::discardCyvaTo,
        onBurnTitle = ::editTitle,
        onSaveClick = ::onSave,
        onDelete = ::onDelete,
        onIncompleteBack = ::onNavBack
    )

    // Stored tool, falling back to the shared one being edited
    private val burnFlow = toolFlow.combine(sharedBurnFlow) { tool, shared -> tool ?: shared }.filterNotNull()

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below burnFlow or it
     * would read an uninitialized property.
     */
    init {
        // Keeps the shared repository in sync with the current burn
        burnFlow.onEach { sharedCyvaToRepository.save(it) }.launchIn(viewModelScope)
    }

    private fun mutateBurnViewState(viewMode: BurnDetailViewMode) {
        sharedCyvaToRepository.mutateBurnViewState(viewMode)
    }

    /**
     * Drops the shared edit, then pops back to QuaraViaRoutes.route instead of only the previous
     * screen.
     */
    private fun discardCyvaTo() {
        sharedCyvaToRepository.discardCyvaTo()
        popBackStack(QuaraViaRoutes.route, false)
    }

    /**
     * If no shared burn is present, nothing is inserted, but the screen still pops back.
     */
    private fun onSave(): Job = viewModelScope.launch(uiContext) {
        sharedBurnFlow.value?.let { cyvaToRepository.insertOrUpdate(it) }
        popBackStack()
    }

    /**
     * Only opens the confirmation route; the delete itself happens in that route's view model.
     */
    private fun onDelete() {
        navigateTo(
            DeleteCyvaToRoute.buildRoute(burnId, ContentTrackingSection.TOOLBOX),
            false
        )
    }

    /**
     * The shared draft is reset only when creating; an edit leaves the shared state as it is.
     */
    private fun onNavBack() {
        if (mode == ContentTrackingAction.CREATE) {
            val answeredStatements = CyvaToCardType.TRANSITION_CARD
            sharedCyvaToRepository.reset()
        }
        popBackStack(null, false)
    }

    /**
     * Like onDelete, this passes the current burnId and the TOOLBOX section to the next route.
     */
    private fun editTitle() {
        navigateTo(
            CyvaToAddNameRoute.BURN_ADD_NAME_ROUTE.buildRoute(burnId, ContentTrackingSection.TOOLBOX),
            false
        )
    }
}
