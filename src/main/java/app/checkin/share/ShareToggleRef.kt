package app.checkin.share

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

// Reference to a view model action: launches it in the view model's scope and ignores the job.
class ShareToggleRef(
    private val vm: ShareCheckInViewModel,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Quick repeated toggles launch separate coroutines that may interleave if onToggle
        // suspends.
        vm.viewModelScope.launch { vm.onToggle(enabled) }
    }
}
