package app.checkin.share

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

// Reference to a view model action: launches it in the view model's scope and ignores the job.
class ShareMoodSelectedRef(
    private val vm: ShareCheckInViewModel,
) : (ShareVisibility) -> Unit {
    override fun invoke(mood: ShareVisibility) {
        // Returns at once; onMoodSelected runs later and is cancelled when the view model's scope
        // is cleared.
        vm.viewModelScope.launch { vm.onMoodSelected(mood) }
    }
}
