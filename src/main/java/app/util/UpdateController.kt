package app.util

import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * Holds the in-app update manager and the install state listener used with it.
 */
class UpdateController(internal val updateManager: AppUpdateManager) {
    internal var retryCount = 0
    internal var allowed = true
    // 0 = flexible update, 1 = immediate update
    internal var updateMode = 0
    /**
     * Each controller has one listener instance, so the same object is always the one registered.
     */
    internal val listener = UpdateStateListener(this)
}
