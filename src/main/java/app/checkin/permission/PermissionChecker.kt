package app.checkin.permission

import app.di2.InjectedApplication
import app.share.hasNotificationPermission

/**
 * Permission checker backed by the application context.
 */
class PermissionChecker(
    private val context: InjectedApplication
) : PermissionCheck {
    
    /**
     * Only the notification permission is checked; no other permission affects the result.
     */
    override fun hasPermission(): Boolean {
        return context.hasNotificationPermission()
    }
}
