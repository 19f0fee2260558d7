package app.util

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions

import app.main.UpdateFlowLauncher

/**
 * Handles the update info result.
 *
 * When the update availability is `2` and the update options for type `1` apply,
 * it starts the update flow with type `1`.
 *
 * @param owner The [UpdateController] owner.
 */
class UpdateResumeHandler(
    private val owner: UpdateController,
    private val installer: UpdateFlowLauncher
) : (Any) -> Unit {
    override fun invoke(state: Any) {
        val info = state as AppUpdateInfo
        if (info.updateAvailability() == 2
            && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))
        ) {
            // This path registers no install state listener, unlike the type 0 handler.
            installer.invoke(owner.updateManager, info, 1)
        }
    }
}
