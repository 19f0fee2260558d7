/*
 * Backs the burn-negative edit screen: it loads the default "burn_negative" tool and the negative
 * statements keyed by id, logs a view, and passes flows plus three callbacks to CyvaToUiState. A
 * collector started in init copies the shared draft from SharedCyvaToRepository into the title and
 * statements, while setNegativeStatement applies single edits. Continuing stores the current
 * values as that shared draft and opens the add-name screen, and going back clears it.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia.burn

import alsavan.CyvaToAddNameRoute
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import tools.catalog.ToolCatalog as QuaraViaDataSource
import app.cyvato.CyvaToRoutes
import app.cyvato.CyvaToTransitions
import app.cyvato.CyvaToUiState
import app.cyvato.NegativeStatement
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.dallatix.AppRoutes
import app.screens.toolbox.HomeTool
import app.share.stateInWhileSubscribed
import app.sharedstate.SharedCyvaToRepository
import app.tools.CyvaToRepository
import app.toolitem.ContentTrackingSection
import app.util.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tools.repository.ToolsRepository
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

internal class CyvaToViewModel internal constructor(
    private val cyvaToRepository: CyvaToRepository,
    private val sharedCyvaToRepository: SharedCyvaToRepository,
    toolsRepository: ToolsRepository,
    quaraViaDataSource: QuaraViaDataSource,
    savedStateHandle: SavedStateHandle,
    log: AnalyticsLogger,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    /**
     * Falls back to TOOLBOX when the route has no section.
     */
    val tool: ContentTrackingSection = savedStateHandle[AppRoutes.section] ?: ContentTrackingSection.TOOLBOX
    /**
     * Empty when the route has none, and used both as the draft id and as a route argument.
     */
    private val cardId: String = savedStateHandle[CyvaToRoutes.cardId] ?: ""

    private val transitionCard: StateFlow<CyvaToTransitions> =
        sharedCyvaToRepository.transitions().stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = CyvaToTransitions.TRANSITION_CARD
        )

    private val defaultTool = toolsRepository.getDefaultTool("burn_negative", ToolTheme.BEST_SELF)

    init {
        // This block must stay below defaultTool, because initializers and init blocks run in
        // order and an earlier placement would read null.
        log.track(AnalyticsEvent.TOOL_VIEWED, defaultTool?.analyticsParams())
    }

    /**
     * Throws ClassCastException if the default tool is non-null but not a QuaraViaTool.
     */
    private val toolItem = defaultTool as HomeTool.QuaraViaTool?

    private val statementsByIndex = quaraViaDataSource.getCategories().let {
        // Keys are statement ids, which the draft collector and setNegativeStatement treat as list
        // positions.
        MutableStateFlow(it.associateBy(NegativeStatement::id))
    }

    val nameState = MutableStateFlow("")

    internal val uiState =
        CyvaToUiState(tool, toolItem, statementsByIndex, transitionCard, ::setNegativeStatement, ::navToDetailPage, ::navigateBack)

    init {
        // Fills the title and statements from a burn negative that is being edited; a cleared draft
        // (the named burn saved) empties them, as the new burn's four empty statements
        sharedCyvaToRepository.cyvaTo().map { it ?: HomeTool.CyvaToTool() }.onEach { cyvaTo ->
            nameState.update { cyvaTo.title }
            // Only positions already present as keys are overwritten; for example, a draft of six
            // statements against keys 0 to 3 updates four entries and drops the rest.
            statementsByIndex.update {
                it.toMutableMap().also { map ->
                    cyvaTo.statements.forEachIndexed { index, statement ->
                        val current = map[index]
                        if (current != null) map[index] = current.withNegativeValue(statement)
                    }
                }.toMap()
            }
        }.launchIn(viewModelScope)
    }

    private fun setNegativeStatement(index: Int, statement: String) {
        // StateFlow compares values with equals, so mutating the held map in place would emit
        // nothing; hence a fresh map is built. An unknown index changes nothing.
        statementsByIndex.update {
            it.toMutableMap().also {
                if (it.containsKey(index)) it.replace(index, it[index]!!.withNegativeValue(statement))
            }.toMap()
        }
    }

    private fun navToDetailPage() = viewModelScope.launch(uiContext) {
        val cyvaTo = HomeTool.CyvaToTool(
            id = cardId,
            title = nameState.value,
            statements = statementsByIndex.value.values.mapIndexed { _, it -> it.statement }.toList()
        )

        // The draft is saved before navigating so the add-name screen, which reads it from the
        // shared repository, finds it.
        sharedCyvaToRepository.save(cyvaTo)
        navigateTo(CyvaToAddNameRoute.BURN_ADD_NAME_ROUTE.buildRoute(cardId, tool))
    }

    private fun navigateBack() {
        // Clearing stops a later cyvaTo() collector from refilling the edit screen with this
        // stale draft.
        sharedCyvaToRepository.clear()
        popBackStack(null, false)
    }

    fun interface NegativeStatementUpdater : (Int, String) -> Unit

    fun interface NavigateToDetail : () -> Unit

    fun interface NavigateBack : () -> Unit
}
