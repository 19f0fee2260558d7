/*
 * Models the mood bar as idle with text, saved, or a selected mood that carries callbacks for a
 * click and for each countdown phase.
 */
package app.rentetro

import org.lanmenia.telviren.data.local.entity.Mood

sealed class RenteTroState {
    data class Idle(val text: String) : RenteTroState()
    data object Saved : RenteTroState()
    data class SelectedMood(
        val mood: Mood,
        val onClick: () -> Unit,
        val onStartCountDown: () -> Unit,
        val onCancelCountDown: () -> Unit,
        val onCompleteCountDown: () -> Unit
    ) : RenteTroState()
}
