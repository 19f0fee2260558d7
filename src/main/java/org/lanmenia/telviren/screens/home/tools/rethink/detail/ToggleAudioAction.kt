/*
 * Click action that asks the UI state to set audio to the opposite of the enabled value it
 * captured.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

class ToggleAudioAction(
    private val state: RethinkDetailUiState,
    private val enabled : Boolean,
) : () -> Unit {
    override fun invoke() {
        state.onEnableAudio(!enabled)
    }
}
