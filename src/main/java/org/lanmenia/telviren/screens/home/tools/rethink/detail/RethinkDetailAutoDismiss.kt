package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.runtime.State
import app.playback.PlaybackController

/**
 * Stops playback before navigating back, and does nothing when the trigger is false at call time.
 */
internal class RethinkDetailAutoDismiss(
    private val controller: PlaybackController,
    private val state: RethinkDetailUiState,
    private val trigger: State<Boolean>,
) {
    suspend operator fun invoke() {
        if (trigger.value) {
            controller.stop()
            state.onNavBack()
        }
    }
}
