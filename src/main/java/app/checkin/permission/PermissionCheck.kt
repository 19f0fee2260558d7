package app.checkin.permission

/** Tells whether the permission a feature needs is granted (PermissionChecker: the notification permission). */
interface PermissionCheck {
    fun hasPermission(): Boolean
}
