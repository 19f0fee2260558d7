/*
 * Bundles what the video tools screen reads: a tool theme, a strategies flow whose element type is
 * not fixed, and three navigation actions for a tool click, a video button click and going back.
 */
package app.tools.videotool

import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.videoTools.VideoToolsViewModel.NavToMoveVideoAction
import org.lanmenia.telviren.screens.home.tools.videoTools.VideoToolsViewModel.NavToVideoLandingAction
import org.lanmenia.telviren.screens.home.tools.videoTools.VideoToolsViewModel.PopBackStackAction
import kotlinx.coroutines.flow.StateFlow

data class VideoToolsUiState(
    val theme: ToolTheme,
    val strategies: StateFlow<*>,
    val onVideoToolClick: NavToVideoLandingAction,
    val onVideoButtonClick: NavToMoveVideoAction,
    val onBack: PopBackStackAction
)
