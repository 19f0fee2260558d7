package app.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import org.lanmenia.telviren.R

/** The player controls under the names the journey video screen gives them. */
fun CustomVideoPlayerUIControllers(
    resource: VideoResource.UrlVideoResource,
    hideControlsControls: Boolean,
    videoEndedCallback: ((PlaybackPosition) -> Unit)?,
    closeIconCallback: ((PlaybackPosition) -> Unit)?,
    playSpeedIconCallback: ((PlaybackPosition) -> Unit)?,
    hideAttachedControls: ((PlayerView, ExoPlayer) -> Unit)?,
) = CustomVideoPlayerUIControllers(
    resourceData = resource,
    hideControls = hideControlsControls,
    onVideoEnded = videoEndedCallback,
    onSkipVideo = closeIconCallback,
    onBack = playSpeedIconCallback,
    onCustomVideoPlayer = hideAttachedControls,
)

/**
 * Plays [playerUIControllers]' video full screen with the player's own controls (unless hidden) and a
 * close button that reports how far it played; its end is reported to onVideoEnded.
 */
@Composable
fun CustomVideoPlayer(playerUIControllers: CustomVideoPlayerUIControllers, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val controls = playerUIControllers
    val exoPlayer = remember(controls.resourceData.url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(controls.resourceData.url))
            playWhenReady = true
        }
    }
    DisposableEffect(exoPlayer) {
        val listener = PlayerEndListener(controls, exoPlayer)
        exoPlayer.addListener(listener)
        exoPlayer.prepare()
        controls.onVideoStart?.invoke()
        onDispose {
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }
    Box(modifier = modifier.fillMaxSize()) {
        AndroidView(
            factory = {
                PlayerView(it).apply {
                    useController = !controls.hideControls
                    player = exoPlayer
                    controls.onCustomVideoPlayer?.invoke(this, exoPlayer)
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        if (controls.onBack != null) {
            IconButton(
                onClick = BackAction(controls, exoPlayer),
                modifier = Modifier.align(Alignment.TopStart).statusBarsPadding().padding(8.dp),
            ) {
                Icon(painterResource(R.drawable.close), contentDescription = null, tint = Color.White)
            }
        }
    }
}

/** Reports the video's end (its length and the position reached) to onVideoEnded. */
private class PlayerEndListener(
    private val controls: CustomVideoPlayerUIControllers,
    private val player: ExoPlayer,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            controls.onVideoEnded?.invoke(PlaybackPosition(position = player.currentPosition, duration = player.duration))
        }
    }
}
