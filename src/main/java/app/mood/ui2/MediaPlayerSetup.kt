/*
 * Suspending block that loads a bundled raw resource into the view model's player, starts it
 * looping and returns that same player instance.
 */
package app.mood.ui2

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel

internal class MediaPlayerSetup(private val viewModel: ToolsViewModel) : suspend (Boolean) -> Player {
    override suspend fun invoke(enabled: Boolean): Player {
        // Points at a bundled raw resource by its id.
        val uri = Uri.Builder().scheme("android.resource").path(2131755059.toString()).build()
        // Only an ExoPlayer is stopped before the new item is set; any other Player type goes
        // straight to setMediaItem.
        val exoPlayer = viewModel.player as? ExoPlayer
        if (exoPlayer != null) {
            exoPlayer.stop()
        }

        val mediaItem = MediaItem.fromUri(uri)
        val instance = viewModel.player
        instance.setMediaItem(mediaItem)
        instance.prepare()
        instance.play()
        instance.playWhenReady = true
        // With REPEAT_MODE_ALL the single item restarts each time it ends, so playback continues
        // until stopped elsewhere.
        instance.repeatMode = Player.REPEAT_MODE_ALL
        return instance
    }
}
