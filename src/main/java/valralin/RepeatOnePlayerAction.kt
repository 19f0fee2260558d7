package valralin

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

// Makes the player loop the current video.
val RepeatOnePlayerAction = { _: PlayerView, exoplayer: ExoPlayer ->
    exoplayer.repeatMode = Player.REPEAT_MODE_ONE
}
