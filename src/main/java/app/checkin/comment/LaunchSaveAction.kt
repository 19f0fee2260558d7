/*
 * Click callback for the top bar's first label. Each call launches a new SaveActionCoroutine with
 * the model, controller and shared action state, so repeated clicks start separate runs.
 */
package app.checkin.comment

import androidx.compose.runtime.MutableState
import app.ui.bottomsheet.BottomSheetController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchSaveAction(
    val scope: CoroutineScope,
    val viewModel: TopBarActionsModel,
    val analytics: BottomSheetController,
    val state: MutableState<CheckInAction>,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = SaveActionCoroutine(viewModel, analytics, state))
    }
}
