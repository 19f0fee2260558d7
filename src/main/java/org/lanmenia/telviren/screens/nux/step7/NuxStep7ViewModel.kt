/*
 * Plays a bundled outro video for the seventh onboarding step and then leads to the welcome
 * screen. The init block builds a media item for the raw outro resource and starts the injected
 * player. The player is published through a state flow only when it is an ExoPlayer; otherwise
 * navigation to welcome happens at once. The UI state hands out that flow along with the same
 * navigation handler.
 */
package org.lanmenia.telviren.screens.nux.step7

import android.content.ContentResolver
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.nux.step7.NuxStep7UiState
import app.util.BaseViewModel
import app.welcome.WelcomeRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.R

@HiltViewModel
class NuxStep7ViewModel @Inject constructor(
    private val player: Player,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    /**
     * Null until init publishes the player, and it stays null when the injected player is not an
     * ExoPlayer.
     */
    private val _playerState: MutableStateFlow<Player?> = MutableStateFlow(null)

    val welcomeAction = NuxStep7UiState(
        mediaPlayer = _playerState,
        onNavigateToWelcome = ::navigateToWelcome
    )

    init {
        val uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .path(R.raw.outro.toString())
            .build()
        val exoPlayer = (player as? ExoPlayer)
        val mediaItem = MediaItem.Builder()
            .setMediaId("outro_video")
            .setUri(uri)
            .setMimeType("video/mp4")
            .build()
        exoPlayer?.setMediaItem(mediaItem)
        exoPlayer?.prepare()
        exoPlayer?.play()
        exoPlayer?.setPlayWhenReady(true)
        // Without an ExoPlayer the outro video cannot be shown, so go straight on
        if (exoPlayer != null) {
            _playerState.update { exoPlayer }
        } else {
            navigateToWelcome()
        }
    }

    private fun navigateToWelcome() {
        navigateTo(WelcomeRoutes.destination.route, true)
    }
}
