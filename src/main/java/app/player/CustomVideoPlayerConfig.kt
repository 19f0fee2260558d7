package app.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.video.AssetHost
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

/** A video without controls: where it comes from, and what is done to the player before it plays. */
data class CustomVideoPlayerConfig(
    val resource: VideoResource.UrlVideoResource,
    val playerAction: ((PlayerView, ExoPlayer) -> Unit)? = null,
)

/** Plays [config]'s video in its own player (paused while the screen is), released when it leaves the composition. */
@Composable
fun CustomVideoPlayer(modifier: Modifier, config: CustomVideoPlayerConfig) {
    val context = LocalContext.current
    val exoPlayer = remember(config.resource.url) {
        ExoPlayer.Builder(context, DefaultMediaSourceFactory(AssetHost.dataSourceFactory(context))).build().apply {
            setMediaItem(MediaItem.fromUri(config.resource.url))
            playWhenReady = true
        }
    }
    // The first commit's lifecycle observer: the video pauses while the screen is paused and plays on after.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(exoPlayer) {
        val observer = PlayerLifecycleObserver(exoPlayer)
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            exoPlayer.release()
        }
    }
    AndroidView(
        factory = {
            PlayerView(it).apply {
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                player = exoPlayer
                config.playerAction?.invoke(this, exoPlayer)
                exoPlayer.prepare()
            }
        },
        modifier = modifier,
    )
}
