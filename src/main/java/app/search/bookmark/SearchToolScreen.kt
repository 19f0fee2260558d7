/*
 * Builds the tool search screen: a search bar as the top bar, a scrolling list of tools, and a
 * theme selector strip laid over the top of that list. SearchToolContent collects the tool list,
 * query, selected theme and bookmarks from the ui state's flows. It passes the query change and
 * theme callbacks down to the bar and the strip, and hands the list and bookmarks to
 * ToolListBuilder. Keyboard focus is cleared whenever the tool list becomes empty or the list
 * starts scrolling. SearchToolScreen feeds this content from the view model's uiState and then
 * calls handleNavigation with the same model and controller.
 */
package app.search.bookmark

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.filter
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.search.SearchToolViewModel
import app.navigation.handleNavigation
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.telviren.ui.SearchBar
import app.screens.toolbox.HomeTool
import org.lanmenia.telviren.screens.home.tools.search.ThemeSelectionToggle
import androidx.navigation.NavController

/**
 * Height in dp of the theme strip drawn over the list. ToolListBuilder uses the same value for its
 * leading spacer, so the first tool sits just below the strip; changing it here moves both
 * together.
 */
internal const val ItemSpacing = 68f

@Composable
fun SearchToolContent(uiState: SearchToolUiState) {
    val focusManager: FocusManager = LocalFocusManager.current

    // Each flow is collected with lifecycle awareness, so a new emission recomposes this content.
    val toolsState: List<HomeTool> by uiState.toolsState.collectAsStateWithLifecycle()
    val query by uiState.searchQuery.collectAsStateWithLifecycle()
    val theme by uiState.selectedTheme.collectAsStateWithLifecycle()
    val bookmarks by uiState.bookmarks.collectAsStateWithLifecycle()
    // True while there are no tools to show, for example when the query matches nothing.
    val loadState = toolsState.isEmpty()

    val listState = rememberLazyListState()

    // The effect is keyed on the empty flag, so it reruns only when emptiness flips. Focus is
    // cleared when the list turns empty, and also on first composition if it starts empty.
    LaunchedEffect(loadState) {
        if (loadState)
            focusManager.clearFocus()
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // snapshotFlow emits the current scroll flag and each later change, and the filter lets only
    // true values through. Focus is therefore dropped and the keyboard hidden each time a scroll
    // begins. The controller can be null, hence the safe call.
    LaunchedEffect(listState.isScrollInProgress) {
        snapshotFlow { listState.isScrollInProgress }
            .filter { it }
            .collect {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
    }

        Scaffold(
            modifier = Modifier
                .background(LocalAppColorPalette.current.background)
                .systemBarsPadding()
                .fillMaxWidth(),
            topBar = {
            SearchBar(
                searchValue = query,
                placeholder = stringResource(R.string.tool_search),
                modifier = Modifier
                    .padding(top = AppDimensions.current.topSpacing)
                    .padding(horizontal = AppDimensions.current.screenPadding),
                onValueChange = uiState.onQueryChange,
                icon = R.drawable.face,
                color = LocalAppColorPalette.current.accentEnd,
                onDone = { focusManager.clearFocus() }
            )
               },
               containerColor = LocalAppColorPalette.current.background)
               { padding ->
                Box(
                modifier = Modifier
                    .padding(top = padding.calculateTopPadding())
                    .background(LocalAppColorPalette.current.background)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
              )
                {
                        // The list and the strip share a Box aligned to TopStart, so both start at
                        // the top. The strip is drawn after the list and therefore covers the
                        // list's first ItemSpacing dp; the spacer added by ToolListBuilder fills
                        // that space.
                        LazyColumn(
                            modifier = Modifier
                                .padding(horizontal = AppDimensions.current.screenPadding)
                                .fillMaxSize(),
                            state = listState,
                            verticalArrangement = Arrangement.spacedBy(AppDimensions.current.itemSpacing),
                        ) {
                            // ToolListBuilder shows bookmark controls and search clicks only when
                            // the ui state's mode is SEARCH.
                            ToolListBuilder(
                                toolsState,
                                uiState,
                                bookmarks
                            )
                        }

                        // Theme selector drawn over the top of the list, fading into it
                        SearchToolsContent(
                            selectedTheme = theme,
                            toggleSelectedTheme = ThemeSelectionToggle(uiState.onThemeSelected),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ItemSpacing.dp)
                                .background(
                                    Brush.verticalGradient(
                                        listOf(
                                            LocalAppColorPalette.current.background,
                                            LocalAppColorPalette.current.background,
                                            LocalAppColorPalette.current.background.copy(alpha = 0.9f),
                                            LocalAppColorPalette.current.background.copy(alpha = 0.75f),
                                            LocalAppColorPalette.current.gradientEnd
                                        )
                                    )
                                )
                                .padding(top = AppDimensions.current.itemSpacing)
                        )
                }
            }
}

/**
 * The content reads its state from the given view model. Navigation is then
 * handled against the given controller.
 */
@Composable
fun SearchToolScreen(navController: NavController, model: SearchToolViewModel) {
    // The content reads all of its state and callbacks from the view model's uiState.
    SearchToolContent(model.uiState)

    handleNavigation(model, navController)
}
