package app.util

import n8.b_2
import p8.a_2

/**
 * Install state listener of an [UpdateController].
 *
 * When the reported install status is `11`, it asks the [owner]'s update manager
 * to complete the update.
 *
 * @param owner The [UpdateController] this listener belongs to.
 */
class UpdateStateListener(private val owner: UpdateController) : a_2 {
    override fun a(state: b_2) {
        // Any other status is ignored. Completion is requested each time status 11 is reported.
        if (state.c() == 11) {
            owner.updateManager.b()
        }
    }
}
