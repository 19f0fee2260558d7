package app.checkin3

import androidx.compose.runtime.MutableState
import app.destinations.RoutePattern
import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel

class CheckInStateProvider(
    private val source: Any,
    private val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> (source as CheckInSettingsViewModel).healthConnectService.availability()
        // Falls back to a new empty list when the lazy pair or its first part is missing.
        1 -> ((source as RoutePattern).lazyPair.value as Pair<*, *>?)?.first as List<*>?
            ?: ArrayList<Any?>()
        else -> {
            (source as MutableState<Boolean?>).value = false
            // Sets the flag to false and returns Unit, not the previous value.
            Unit
        }
    }
}
