/*
 * Shows a three-page pager for a tool. The visible page follows the currentPage flow, and only the
 * CREATE_STORY page has content, a statement selector. CyvaToScreen takes the shared transition
 * scope from a composition local, renders CyvaToContent inside it, and then calls
 * handleNavigation. The statements are sorted by id before the selector receives them. Nothing
 * renders while toolItem is null.
 */
package app.cyvato

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.mood.compose.StatementSelector
import app.navigation.handleNavigation
import app.theme.LocalSharedTransitionScope
import app.toolitem.QuaraViaPager
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.CyvaToViewModel
import androidx.navigation.NavController

@Composable
internal fun SharedTransitionScope.CyvaToContent(
  uiState: CyvaToUiState,
  animatedContentScope: AnimatedContentScope,
) {
  val statements by uiState.statements.collectAsStateWithLifecycle()
  val currentPage by uiState.currentPage.collectAsStateWithLifecycle()
  // Exactly three pages; CyvaToPage entries must line up with indices 0..2, since ordinal
  // and values()[page] map between them.
  val pagerState = rememberPagerState(pageCount = { 3 })
  val coroutineScope = rememberCoroutineScope()
  // The list is re-sorted only when the map changes, and its order comes from each entry's id, not
  // the map key. For example, ids 3, 1, 2 show as 1, 2, 3.
  val sortedStatements = remember(statements) { statements.values.sortedBy { it.id } }
  // This runs again on every change of currentPage and animates to that entry's ordinal. For
  // example, the entry with ordinal 2 scrolls to the last page.
  LaunchedEffect(currentPage) { coroutineScope.launch { pagerState.animateScrollToPage(currentPage.ordinal) } }
  // The pager is skipped entirely until toolItem is non-null.
  uiState.toolItem?.let { toolItem ->
    QuaraViaPager(
      toolItem = toolItem,
      animatedContentScope = animatedContentScope,
      navOrigin = uiState.navOrigin,
      pagerState = pagerState,
      showNextButton = pagerState.currentPage < 2,
      onFinishedClicked = uiState.onNavBack,
      content = { page, _, callback ->
        if (CyvaToPage.values()[page] == CyvaToPage.CREATE_STORY) {
          // The pager's callback becomes onFinished, so the selector can signal that it is done.
          // Every other page renders nothing here.
          StatementSelector(
            statements = sortedStatements,
            onSetNegativeStatement = uiState.onSetNegativeStatement,
            onFinished = callback,
            onNavigateToDetail = uiState.onNavigateToDetail
          )
        }
      }
    )
  }
}

@Composable
internal fun CyvaToScreen(
  navController: NavController,
  animatedContentScope: AnimatedContentScope,
  viewModel: CyvaToViewModel = hiltViewModel(),
) {
  val sharedTransitionScope = LocalSharedTransitionScope.current
  with(sharedTransitionScope) {
    CyvaToContent(viewModel.uiState, animatedContentScope)
  }
  handleNavigation(viewModel, navController)
}
