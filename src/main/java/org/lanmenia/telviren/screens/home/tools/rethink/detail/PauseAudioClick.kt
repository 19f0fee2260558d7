/*
 * Click handler that disables autoplay, then pauses audio, through RethinkDetailUiState callbacks.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

internal class PauseAudioClick(
    private val uiState: RethinkDetailUiState,
) : () -> Unit {

    override fun invoke() {
        uiState.onSetAutoPlayEnabled(false)
        uiState.onPauseAudio()
    }
}
