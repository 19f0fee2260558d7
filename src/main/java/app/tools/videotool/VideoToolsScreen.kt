/*
 * Shows one theme's video strategies as a lazy list of cards under a titled stepper bar with a
 * back arrow. The screen takes toolsUiState from a Hilt view model and renders it through
 * VideoToolsContent. Every user action leaves through the callbacks held in VideoToolsUiState.
 */
package app.tools.videotool

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.screens.toolbox.HomeTool
import app.screens.toolbox.renderItemCard
import app.share.collectAsStateWithLifecycle
import app.telviren.ui.StepperWithTitle
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.home.title
import org.lanmenia.telviren.screens.home.tools.videoTools.VideoToolsViewModel

/**
 * The video strategies of one theme (route "tools/videoTool/<theme>"): a card per strategy; a tap on
 * a card opens its landing page, the card's play button its video, the back arrow leaves.
 */
@Composable
fun VideoToolsScreen(
    navController: NavController,
    @Suppress("UNUSED_PARAMETER") animatedContentScope: AnimatedContentScope,
    viewModel: VideoToolsViewModel = hiltViewModel(),
) {
    // The content depends only on the UI state; the view model and NavController stay out of the
    // list's code.
    VideoToolsContent(viewModel.toolsUiState)
    // handleNavigation receives both the view model and the controller; the content itself never
    // touches navController.
    handleNavigation(viewModel, navController)
}

/**
 * Draws each entry of the collected strategy list that is a HomeTool.VideoTool as a full-width,
 * never-selected card keyed by its id.
 */
@Composable
fun VideoToolsContent(uiState: VideoToolsUiState) {
    // The delegate makes each recomposition read the latest emitted strategy list.
    val strategies by uiState.strategies.collectAsStateWithLifecycle()
    // The cast drops the element type; filterIsInstance below keeps only VideoTool entries,
    // skipping any other element, and an empty list draws no cards.
    val tools = strategies as List<*>
    StepperWithTitle(
        title = {
            Text(
                text = stringResource(uiState.theme.title),
                color = LocalAppColorPalette.current.textPrimary,
                style = LocalTypography.current.title,
            )
        },
        navigationIcon = { IconTextButton(iconRes = R.drawable.ic_back_arrow, onClick = { uiState.onBack() }) },
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(LocalAppDimensions.current.edgePadding),
            verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.edgePadding),
        ) {
            // Ids serve as LazyColumn keys, so a card keeps its item state across reorders; two
            // tools sharing an id would make LazyColumn throw.
            items(tools.filterIsInstance<HomeTool.VideoTool>(), key = { it.id }) { tool ->
                renderItemCard(
                    item = tool,
                    modifier = Modifier.fillMaxWidth(),
                    selected = false,
                    onClick = uiState.onVideoToolClick,
                    onLongClick = uiState.onVideoButtonClick,
                )
            }
        }
    }
}
