/*
 * Wraps a view model reference as a one-argument function: each call casts the stored receiver to
 * CheckInViewModel and hands the given Intent to its activityLauncher.
 */
package app.checkin

import android.content.Intent
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel

class CheckInIntentRef(private val receiver: Any) : Function1<Intent, Unit> {

    override operator fun invoke(
        it: Intent
    ) {
        val checkInViewModel = this.receiver as CheckInViewModel
        // The cast happens on every call, so a receiver of another type fails only when the
        // function is first invoked.
        checkInViewModel.activityLauncher.launch(it, null, false)
    }
}
