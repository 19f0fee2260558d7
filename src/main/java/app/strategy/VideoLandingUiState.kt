package app.strategy

import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import uc.h0_2
import uc.u0_2

/**
 * Being a data class, equality and copy cover every field; the lambda fields compare by reference,
 * so new lambdas make unequal states.
 */
internal data class VideoLandingUiState(
    val navItemId: String,
    val navThumbnail: Int?,
    val navTitle: String,
    val navOrigin: ContentTrackingSection,
    val toolItem: h0_2<HomeTool?>,
    val theme: u0_2<ThemeVO>,
    val isMarkedAsFavorite: h0_2<Boolean>,
    val onWatchVideoClick: (String) -> Unit,
    val onReadInstructionsClick: (String) -> Unit,
    val onToggleBookmark: () -> Unit,
    val navigate: (destination: String) -> Unit,
    val onNavBackClick: () -> Unit,
)
