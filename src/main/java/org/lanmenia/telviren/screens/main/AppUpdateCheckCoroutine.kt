/*
 * Reads the update settings from the activity's media service and, when updates are allowed, adds
 * a success listener to the update manager's app update info. Mode 0 hands the result to
 * UpdateStartHandler, and mode 1 hands it to UpdateResumeHandler. Both share one
 * UpdateFlowLauncher built on the activity.
 */
package org.lanmenia.telviren.screens.main

import app.main.UpdateFlowLauncher
import app.util.UpdateResumeHandler
import app.util.UpdateStartHandler

class AppUpdateCheckCoroutine(private val activity: MainActivity) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        val update = activity.getMediaService()

        val launcher = UpdateFlowLauncher(activity)
        // Any updateMode other than 0 or 1 adds no listener.
        if (update.allowed) {
            // 0 = flexible update, 1 = immediate update
            when (update.updateMode) {
                0 ->
                    update.updateManager.appUpdateInfo.addOnSuccessListener(
                        UpdateStartHandler(
                            update,
                            launcher
                        )::invoke
                    )

                1 ->
                    update.updateManager.appUpdateInfo.addOnSuccessListener(
                        UpdateResumeHandler(
                            update,
                            launcher
                        )::invoke
                    )
            }
        }
    }
}
