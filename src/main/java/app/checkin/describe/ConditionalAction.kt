/*
 * Runs onReady only while controller's permission is granted, and otherwise asks for that
 * permission.
 */
package app.checkin.describe

import android.content.Context
import app.util.triggerHapticFeedback
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

@OptIn(ExperimentalPermissionsApi::class)
class ConditionalAction(
    private val context: Context,
    private val enabled: Boolean,
    private val controller: PermissionState,
    private val onReady: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // This runs on every tap, whether or not the permission is granted.
        context.triggerHapticFeedback(enabled)
        if (controller.status == PermissionStatus.Granted) {
            onReady()
        } else {
            // The request result isn't watched here, so onReady waits for a later tap once the
            // permission is granted.
            controller.launchPermissionRequest()
        }
    }
}
