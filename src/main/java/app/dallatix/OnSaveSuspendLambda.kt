/*
 * Saves the current tool, then leaves the screen. It reuses the selected tool or builds one,
 * stores it through the repository, picks a route, and notifies the finish listener last.
 */
package app.dallatix

import app.mood.ui2.ToolsRoute
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingAction
import app.toolitem.ContentTrackingSection
import app.cyvato.SearchToolMode
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.detail.CyvaToDetailViewModel

internal suspend fun CyvaToDetailViewModel.onSave() {
    val statementList = statementsState.flow.value.values
    // Without a selected tool, a new one is built from the current title and statements
    val tool = selectedToolState.flow.value ?: HomeTool.CyvaToTool(
        title = titleState.flow.value,
        placeholder = statementList.firstOrNull { it.negativeValue.isNotBlank() }
            ?.run { "$leadIn $negativeValue" } ?: "",
        statements = statementList.map { it.negativeValue }
    )
    repository.save(tool)
    when {
        selectionState == ContentTrackingSection.CHECK_IN_CARD -> {
            navigate(SearchToolMode.CHECK_IN_CARD.route, true)
        }
        viewState == ContentTrackingAction.CREATE -> {
            navigate(ToolsRoute.route, false)
        }
        else -> navigate(null, false)
    }
    finishListener.onFinish()
}
