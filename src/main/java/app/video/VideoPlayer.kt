/*
 * Hosts a Media3 ExoPlayer in a PlayerView for full-screen playback. A player is built per URL and
 * starts on its own once prepared; a listener turns its end and its errors into the config's
 * callbacks. The same effect that adds the listener also releases the player when it leaves the
 * composition or a new URL replaces it.
 */
package app.video

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView

/** Where a video comes from. */
sealed interface VideoSource {
    data class Url(val url: String) : VideoSource
}

/** A full-screen video: its source, whether the player shows its controls, and what happens when it ends, fails or is left with back. */
data class VideoPlayerConfig(
    val source: VideoSource,
    val showControls: Boolean,
    val onFinished: () -> Unit,
    val onError: () -> Unit,
    val onBack: () -> Unit,
    val configurePlayerView: (PlayerView, ExoPlayer) -> Unit = { _, _ -> },
)

/** Plays [config]'s video in its own player, released when it leaves the composition. */
@Composable
fun VideoPlayer(config: VideoPlayerConfig, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // VideoSource has Url as its one subtype, so this cast cannot fail.
    val url = (config.source as VideoSource.Url).url
    val exoPlayer = remember(url) {
        ExoPlayer.Builder(context, DefaultMediaSourceFactory(AssetHost.dataSourceFactory(context))).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            playWhenReady = true
            prepare()
        }
    }
    BackHandler(onBack = config.onBack)
    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) config.onFinished()
            }
            override fun onPlayerError(error: PlaybackException) = config.onError()
        }
        exoPlayer.addListener(listener)
        onDispose {
            exoPlayer.removeListener(listener)
            // The listener is removed before release, so no callback reaches the config once the
            // player is torn down.
            exoPlayer.release()
        }
    }
    // The factory runs once per view; update re-points that view at the current player, which
    // matters when a new URL builds a new one.
    AndroidView(
        factory = {
            PlayerView(it).apply {
                useController = config.showControls
                player = exoPlayer
                // Runs after the controller flag and the player are set, so the caller's hook can
                // override either.
                config.configurePlayerView(this, exoPlayer)
            }
        },
        update = { it.player = exoPlayer },
        modifier = modifier,
    )
}
