/*
 * Gives two click sites one no-argument callback chosen by kind: kind 0 treats target as an
 * enabled flag guarding a MoodClickAction, and any other kind passes the payload JourneyItem's id
 * to a journey click handler.
 */
package screens.wellbeing.survey

import androidx.compose.runtime.MutableState
import app.data.converter.JourneyItem
import org.lanmenia.telviren.screens.home.journey.map.JourneyMapViewModel

class ClickHandler(
    private val target: Any,
    private val payload: Any,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        // One class serves two call sites; kind picks which one.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val enabled = target as MutableState<Boolean>
                // The flag is cleared before the action runs, so repeated taps do nothing until
                // something sets it back to true.
                if (enabled.value) {
                    enabled.value = false
                    (payload as MoodClickAction).invoke()
                }
            }
            else -> {
                val id = (payload as JourneyItem).id
                (target as JourneyMapViewModel.JourneyClickHandler).invoke(id)
            }
        }
    }
}
