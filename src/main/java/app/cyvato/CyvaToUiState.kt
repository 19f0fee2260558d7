/*
 * Groups what CyvaToContent needs: the tool and its origin, a statements map keyed by Int, the
 * current page flow, and view-model callbacks for setting a statement, opening the detail view and
 * going back.
 */
package app.cyvato

import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.CyvaToViewModel

internal data class CyvaToUiState(
  val navOrigin: ContentTrackingSection,
  val toolItem: HomeTool.QuaraViaTool?,
  val statements: MutableStateFlow<Map<Int, NegativeStatement>>,
  val currentPage: StateFlow<CyvaToPage>,
  val onSetNegativeStatement: CyvaToViewModel.NegativeStatementUpdater,
  val onNavigateToDetail: CyvaToViewModel.NavigateToDetail,
  val onNavBack: CyvaToViewModel.NavigateBack,
)
