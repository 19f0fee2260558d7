package app.util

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
        val info = state as l8.a_2
        if (info.a == 2
            && info.a(l8.c_2.c(0)) != null
        ) {
            // The listener is registered before the flow launches, so the install status reports
            // reach it.
            owner.updateManager.e(owner.listener)
            installer.launch(owner.updateManager, info, 0)
        }
    }
}
