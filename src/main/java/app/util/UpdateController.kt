package app.util

import app.time.b_2

/**
 * Holds the in-app update manager and the install state listener used with it.
 */
class UpdateController(internal val updateManager: b_2) {
    internal var retryCount = 0
    internal var active = true
    /**
     * Each controller has one listener instance, so the same object is always the one registered.
     */
    internal val listener = UpdateStateListener(this)
}
