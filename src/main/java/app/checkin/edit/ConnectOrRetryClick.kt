/*
 * Handles a tap that needs a runtime permission: after haptic feedback it runs the callback if the
 * permission is already granted, and otherwise asks the system for it.
 */
package app.checkin.edit

import android.content.Context
import app.util.triggerHapticFeedback
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

@OptIn(ExperimentalPermissionsApi::class)
class ConnectOrRetryClick(
    private val context: Context,
    private val hapticsEnabled: Boolean,
    private val permissionState: PermissionState,
    private val onPermissionGranted: () -> Unit
) : () -> Unit {
    override fun invoke() {
        triggerHapticFeedback(context, hapticsEnabled)

        if (permissionState.status == PermissionStatus.Granted) {
            onPermissionGranted.invoke()
        } else {
            // Launching the request doesn't run the callback; only a later tap, once granted,
            // reaches it.
            permissionState.launchPermissionRequest()
        }
    }
}
