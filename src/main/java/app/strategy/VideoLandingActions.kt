package app.strategy

import android.content.Context
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection

// The landing page's state under the names its screen reads.

/** Where the page was opened from (the shared-element key of its card). */
val VideoLandingUiState.navItemType: ContentTrackingSection get() = navOrigin

/** The card's picture, shown until the strategy has loaded. */
val VideoLandingUiState.navImageUrl: Int? get() = navThumbnail

/** Plays the strategy's video. */
fun VideoLandingUiState.onPlayClick() = onWatchVideoClick(navItemId)

/** The main button: the strategy's step-by-step instructions, then its rating. */
fun VideoLandingUiState.onMainActionClick(tool: HomeTool?) = onReadInstructionsClick(tool?.id ?: navItemId)

/** "In distress?": the help page. */
fun VideoLandingUiState.onDistressClick(tool: HomeTool?) = onHelpClick()

/** Shares the strategy's link through the system share sheet. */
fun VideoLandingUiState.onShareClick(context: Context, link: String) = navigate(link)
