package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.runtime.State
import app.playback.PlaybackController

/**
 * Stops the step's run while the pager scrolls (the page that settles starts its own run), and does
 * nothing when the trigger is false at call time. A scroll is no reason to leave the tool.
 */
internal class RethinkDetailAutoDismiss(
    private val controller: PlaybackController,
    private val state: RethinkDetailUiState,
    private val trigger: State<Boolean>,
) {
    suspend operator fun invoke() {
        if (trigger.value) {
            controller.stop()
        }
    }
}
