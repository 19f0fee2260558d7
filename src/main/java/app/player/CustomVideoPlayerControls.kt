package app.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.video.AssetHost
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
 * close button that reports how far it played; its end is reported to onVideoEnded (the first commit's
 * PlayerStateListener), and it pauses while the screen is paused (PlayerLifecycleObserver).
 */
@Composable
fun CustomVideoPlayer(playerUIControllers: CustomVideoPlayerUIControllers, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val controls = playerUIControllers
    val exoPlayer = remember(controls.resourceData.url) {
        ExoPlayer.Builder(context, DefaultMediaSourceFactory(AssetHost.dataSourceFactory(context))).build().apply {
            setMediaItem(MediaItem.fromUri(controls.resourceData.url))
            playWhenReady = true
        }
    }
    // The first commit's listener (the end with its position, to onVideoEnded) and lifecycle observer (pauses
    // while the screen is paused, plays on again on resume).
    val durationState = remember { mutableLongStateOf(0L) }
    val isPlayingState = remember { mutableStateOf(true) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(exoPlayer) {
        val listener = PlayerStateListener(durationState, controls, exoPlayer, isPlayingState)
        val observer = PlayerLifecycleObserver(exoPlayer)
        exoPlayer.addListener(listener)
        lifecycle.addObserver(observer)
        exoPlayer.prepare()
        controls.onVideoStart?.invoke()
        onDispose {
            lifecycle.removeObserver(observer)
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
