package app.checkin.share

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

// Reference to a view model action: launches it in the view model's scope and ignores the job.
class ShareMoodTappedRef(
    private val vm: ShareCheckInViewModel,
) : (ShareVisibility) -> Unit {
    override fun invoke(mood: ShareVisibility) {
        // Returns before onMoodTapped finishes, so quick repeated taps can run concurrently.
        vm.viewModelScope.launch { vm.onMoodTapped(mood) }
    }
}
