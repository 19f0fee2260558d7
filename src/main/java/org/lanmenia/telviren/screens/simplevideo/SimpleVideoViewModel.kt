/*
 * Plays one video picked through navigation arguments. The view model URL-decodes the "videoUri"
 * saved-state entry, loads it into the injected player once during construction, and exposes the
 * player through a state flow inside a UI state whose back action pops the back stack.
 */
package org.lanmenia.telviren.screens.simplevideo

import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.util.BaseViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import screens.simplevideo.state.SimpleVideoUiState
import java.net.URLDecoder

class SimpleVideoViewModel(
    val player: Player,
    savedStateHandle: SavedStateHandle
): BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    /**
     * A missing argument leaves an empty URI, and that empty URI is still given to the player.
     */
    private val videoUri : String = savedStateHandle.get<Any>("videoUri")?.let{
        URLDecoder.decode(it.toString(),"utf-8") }?:""
    private val navState = MutableStateFlow<Player?>(null)
    val navigationHandler = SimpleVideoUiState(navState){ popBackStack() }

    init {
        navState.update {
            (player as? ExoPlayer)?.stop()
            player.setMediaItem(MediaItem.fromUri(videoUri))
            player.prepare()
            player.play()
            player.setPlayWhenReady(true)
            player.setRepeatMode(2)
            player
        }
    }
}
