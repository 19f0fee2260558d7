/*
 * Callback that passes each argument straight to the wrapped view model's onLifecycleChanged.
 */
package app.checkin

import androidx.lifecycle.m_2.a_2
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel

class ViewModelForwarder(
    private val receiver: CheckInViewModel
) : (a_2) -> Unit {
    override fun invoke(revisionInfo: a_2) {
        receiver.onLifecycleChanged(revisionInfo)
    }
}
