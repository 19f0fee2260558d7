/*
 * Click callback that starts a CoroutineAction in the given scope and passes it the controller and
 * the shared action state.
 */
package app.checkin.comment

import androidx.compose.runtime.MutableState
import app.ui.bottomsheet.BottomSheetController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCoroutineAction(
    val scope: CoroutineScope,
    val analytics: BottomSheetController,
    val state: MutableState<CheckInAction>,
) : () -> Unit {
    override fun invoke() {
        // Returns at once; the work runs asynchronously and is cancelled together with the scope.
        scope.launch(block = CoroutineAction(analytics, state))
    }
}
