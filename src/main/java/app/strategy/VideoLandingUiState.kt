/*
 * Bundles what the video landing screen shows and how it reacts: fixed navigation fields, flows
 * for the tool, theme and favourite status, and callbacks for watching, reading instructions,
 * bookmarking, navigating and going back.
 */
package app.strategy

import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

data class VideoLandingUiState(
    val navItemId: String,
    val navThumbnail: Int?,
    val navTitle: String,
    val navOrigin: ContentTrackingSection,
    val toolItem: StateFlow<HomeTool?>,
    val theme: MutableStateFlow<ToolTheme>,
    val isMarkedAsFavorite: StateFlow<Boolean>,
    val onWatchVideoClick: (String) -> Unit,
    val onReadInstructionsClick: (String) -> Unit,
    val onToggleBookmark: () -> Unit,
    val navigate: (destination: String) -> Unit,
    val onNavBackClick: () -> Unit,
    val onHelpClick: () -> Unit = {},
)
