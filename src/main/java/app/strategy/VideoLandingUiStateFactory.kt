package app.strategy

import android.content.Intent
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

/**
 * Builds the landing page's state under the names the view model gives its parts. Sharing hands
 * the strategy's link to the system share sheet.
 */
fun VideoLandingUiState(
    strategyId: String,
    thumbnail: Int?,
    title: String,
    contentTrackingSource: ContentTrackingSection,
    toolState: StateFlow<HomeTool?>,
    themeFlow: MutableStateFlow<ToolTheme>,
    isFavoriteFlow: StateFlow<Boolean>,
    onOpenVideo: (String) -> Unit,
    onOpenChecklist: (String) -> Unit,
    onBookmarkClick: () -> Unit,
    onShareClick: (Intent) -> Unit,
    onBackClick: () -> Unit,
    onHelpClick: () -> Unit = {},
) = VideoLandingUiState(
    strategyId, thumbnail, title, contentTrackingSource, toolState, themeFlow, isFavoriteFlow,
    onOpenVideo, onOpenChecklist, onBookmarkClick,
    { link: String ->
        onShareClick(
            Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), null)
        )
    },
    onBackClick,
    onHelpClick,
)
