/*
 * Starts a bundled raw resource playing on the injected player as soon as the view model is
 * created. It exposes that player to the screen through a state flow, alongside a continue action
 * to step four.
 */
package org.lanmenia.telviren.screens.nux.step3

import android.content.ContentResolver
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import screens.nux.step3.NuxStep3UiState
import nuxstep4.NuxStep4Route
import app.util.BaseViewModel

class NuxStep3ViewModel(private val player: Player) : BaseViewModel<Unit>(),
    NavigationHost by NavEventSender() {
    /**
     * Holds null until init puts the configured player in it.
     */
    private val moodsFlow = MutableStateFlow<Player?>(null)

    init {
        moodsFlow.update {
            // raw resource id of the media played on this step
            val path = Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .path(2131755050.toString())
                .build()
            // Cropping scale mode is set only for ExoPlayer; other Player implementations keep
            // their own scaling.
            if (player is ExoPlayer) {
                player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            }
            // The item is set first so that prepare loads it; play then starts it.
            player.setMediaItem(MediaItem.fromUri(path))
            player.prepare()
            player.play()
            player.playWhenReady = true
            player
        }
    }

    /**
     * Built after init, so the flow it receives already holds the player.
     */
    val continueAction = NuxStep3UiState(moodsFlow, ::onContinueClick)

    fun onContinueClick() {
        navigateTo(NuxStep4Route.route, false)
    }
}
