/*
 * Wraps one of four actions, chosen by kind, as a no-argument function. The actions are: make the
 * main UI visible, read layout coordinates from a state, get a WorkManager, or close the share
 * screen. The target's type must match the kind, or the cast throws ClassCastException.
 */
package app.checkin2

import androidx.work.WorkManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.services.AppServices
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInUiState
import org.lanmenia.telviren.screens.main.MainViewModel

// Runs one of several small actions on the given target, picked by kind
class ShareCheckInActions(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as MainViewModel).uiState.onVisibilityChange(true)
            Unit
        }
        1 -> (target as MutableState<*>).value as LayoutCoordinates
        2 -> WorkManager.getInstance((target as AppServices).context)
        else -> {
            @Suppress("UNCHECKED_CAST")
            ((target as ShareCheckInUiState).onClose as () -> Unit).invoke()
            Unit
        }
    }
}
