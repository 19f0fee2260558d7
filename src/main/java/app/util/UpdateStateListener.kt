package app.util

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

/**
 * Install state listener of an [UpdateController].
 *
 * When the reported install status is `11`, it asks the [owner]'s update manager
 * to complete the update.
 *
 * @param owner The [UpdateController] this listener belongs to.
 */
class UpdateStateListener(private val owner: UpdateController) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // Any other status is ignored. Completion is requested each time status 11 is reported.
        if (state.installStatus() == 11) {
            owner.updateManager.completeUpdate()
        }
    }
}
