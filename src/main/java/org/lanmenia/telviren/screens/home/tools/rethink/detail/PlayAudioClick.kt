/*
 * Click handler that enables autoplay, then starts audio, through RethinkDetailUiState callbacks.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

internal class PlayAudioClick(
    private val uiState: RethinkDetailUiState,
) : () -> Unit {

    override fun invoke() {
        uiState.onSetAutoPlayEnabled(true)
        uiState.onPlayAudio()
    }
}
