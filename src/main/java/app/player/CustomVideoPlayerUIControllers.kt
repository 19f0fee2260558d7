/*
 * Settings and callbacks for the custom player UI: which controls to show, chapter start times,
 * and hooks that receive a PlaybackPosition on back, skip or end.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

data class CustomVideoPlayerUIControllers(
    val resourceData: VideoResource.UrlVideoResource,
    val soundControl: Boolean = true,
    val videoControl: Boolean = true,
    val closeCapControl: Boolean = true,
    val playSpeedControl: Boolean = true,
    val hideControls: Boolean = false,
    val chapters: List<Long> = emptyList(),
    val onBack: ((PlaybackPosition) -> Unit)? = null,
    val onSkipVideo: ((PlaybackPosition) -> Unit)? = null,
    val onVideoStart: (() -> Unit)? = null,
    val onVideoEnded: ((PlaybackPosition) -> Unit)? = null,
    val onCustomVideoPlayer: ((PlayerView, ExoPlayer) -> Unit)?,
)
