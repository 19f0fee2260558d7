/*
 * Adapts a lifecycle callback to the view model: each event passed in is forwarded unchanged to
 * onLifecycleEvent.
 */
package checkin.detail.nav

import androidx.lifecycle.Lifecycle
import org.lanmenia.telviren.screens.home.checkin.detail.CheckInDetailViewModel

internal class CheckInDetailViewModelRef(
    private val viewModel: CheckInDetailViewModel,
) : (Lifecycle.Event) -> Unit {
    override fun invoke(event: Lifecycle.Event) {
        viewModel.onLifecycleEvent(event)
    }

}
