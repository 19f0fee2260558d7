/*
 * Enables the orientation listener on each resume and disables it on each pause, so it listens
 * only while the owner is resumed.
 */
package app.camera

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleEnabler(
    private val enabler: DeviceOrientationListener
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        enabler.enable()
    }

    override fun onPause(owner: LifecycleOwner) {
        enabler.disable()
    }
}
