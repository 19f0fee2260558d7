/*
 * Wraps two actions selected by an integer code and casts its loosely typed arguments per branch.
 * Code 0 negates the show-friends Boolean state, passes the result to the ui state and returns
 * Unit. Any other code hides a modal sheet within the given coroutine scope.
 */
package app.checkin.share

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInUiState

@OptIn(ExperimentalMaterial3Api::class)
class ToggleLambda(
    private val type: Int,
    private val viewModel: Any,
    private val checkInContext: Any
) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val moods = viewModel as ShareCheckInUiState
                @Suppress("UNCHECKED_CAST")
                moods.onShowFriendsChange(!(checkInContext as MutableState<Boolean>).value)
                return Unit
            }
            else -> {
                val checkInEventChannel = checkInContext as CoroutineScope
                val selection = viewModel as SheetState
                // Consumes the event only while the sheet is still visible
                if (selection.isVisible) {
                    // hide() suspends during its animation, so it runs in a launched coroutine and
                    // the method returns true at once.
                    checkInEventChannel.launch { selection.hide() }
                    return true
                } else {
                    return false
                }
            }
        }
    }
}
