/*
 * Runs one of two stored actions when invoked, chosen by kind: kind 0 calls the stored Registry
 * callback with the stored item, and any other kind writes the stored value into the state.
 */
package app.flow

import androidx.compose.runtime.MutableState
import app.checkin.describe.TempWeatherType
import app.events.Registry

class DeferredAction2(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val block = first as ((Registry) -> Unit)
                val item = second as Registry
                block(item)
            }

            else -> {
                val state = second as MutableState<TempWeatherType?>
                val value = first as TempWeatherType?
                state.value = value
            }

        }

    }
}
