/*
 * Checks notification readiness when permissionState is true and shows one of two callbacks. The
 * first callback runs when the app lacks notification permission. The second runs when permission
 * is held but the reminder channel is missing or has importance NONE. When the state is false,
 * nothing happens.
 */
package app.checkin

import android.app.NotificationManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat
import app.friendcode.dialog.ActionCallback
import app.share.hasNotificationPermission

class NotificationPermissionEffect(
    private val context: Context,
    private val onGranted: ActionCallback,
    private val onDenied: ActionCallback,
    private val permissionState: MutableState<Boolean>,
) {
    operator fun invoke() {
        val notificationsPermissionState = permissionState.value
        if (notificationsPermissionState && !context.hasNotificationPermission()) {
            onGranted.show()
        } else if (permissionState.value) {
            val channel = NotificationManagerCompat.from(context).getNotificationChannel("org.example.telviren.CHECK_IN_REMINDERS")
            // getNotificationChannel can return null, for example on platforms without channels or
            // when the channel was never created. That null takes the same path as a disabled
            // channel.
            val importance = channel?.importance
            // Reminder channel missing or turned off
            if (importance == null || importance == NotificationManager.IMPORTANCE_NONE) {
                onDenied.show()
            }
        }
    }
}
