package app.util

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions

import app.main.UpdateFlowLauncher

/**
 * Handles the update info result.
 *
 * When the update availability is `2` and the update options for type `0` apply,
 * it registers the owner's install state listener and starts the update flow with type `0`.
 *
 * @param installer Launcher for starting the update flow.
 */
class UpdateStartHandler(
    private val owner: UpdateController,
    private val installer: UpdateFlowLauncher
) : (Any) -> Unit {
    override fun invoke(state: Any) {
        // Any other result type throws ClassCastException here.
        val info = state as AppUpdateInfo
        if (info.updateAvailability() == 2
            && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))
        ) {
            // The listener is registered before the flow launches, so the install status reports
            // reach it.
            owner.updateManager.registerListener(owner.listener)
            installer.invoke(owner.updateManager, info, 0)
        }
    }
}
