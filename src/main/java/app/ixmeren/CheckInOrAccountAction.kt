/*
 * A callback whose kind picks the path. For 0, it runs DeleteRecordingAction in the
 * IxmeRenViewModel's scope. Otherwise, it sends the account-settings screen to the add-name route
 * for the logged user. Because the receiver is typed Any, a receiver that doesn't match the kind
 * fails at the cast.
 */
package app.ixmeren

import androidx.lifecycle.viewModelScope
import app.onboarding.addname.AddNameRoute
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.screens.settings.account.AccountSettingsViewModel

class CheckInOrAccountAction(
    private val kind: Int,
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        // kind 0 expects a IxmeRenViewModel and deletes the recording asynchronously; any
        // other kind expects AccountSettingsViewModel.
        if (kind == 0) {
            val viewModel = receiver as IxmeRenViewModel
            val scope = viewModel.viewModelScope
            val coroutine = DeleteRecordingAction(viewModel)
            // launch does not wait for the coroutine, so invoke returns before the deletion
            // finishes.
            scope.launch {
                coroutine.invoke()
            }
        } else {
            val viewModel = receiver as AccountSettingsViewModel
            val loggedUser = viewModel.loggedUser
            // A missing logged user and a null uuid both become an empty string, so navigation
            // still happens.
            val uuid = loggedUser?.uuid
            val safe = uuid ?: ""
            viewModel.navigateTo(AddNameRoute.buildRoute(safe, false), false)
        }
    }
}
