/*
 * Routes a one-argument callback by an integer kind to one of two receivers. Kind 0 reads the
 * value as a Boolean and writes a HapticFeedbackUpdate to the AccessibilityViewModel's data store.
 * Every other kind reads the value as a Mood and puts it into a CheckInDetailPageViewModel's
 * checkInState. A value or receiver of the wrong type throws ClassCastException.
 */
package app.accessibility

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel
import org.lanmenia.telviren.screens.settings.accessibility.AccessibilityViewModel
import kotlinx.coroutines.flow.update

private class AccessibilityCallbackReference(private val kind: Int, private val receiver: Any) :
    Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val isEnabled: Boolean = value as Boolean
                val viewModel : AccessibilityViewModel = receiver as AccessibilityViewModel
                // updateData suspends, so the write runs in viewModelScope and is cancelled if the
                // view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.dataStoreManager.dataStore.updateData(
                        HapticFeedbackUpdate(
                            isEnabled
                        )
                    )
                }
            }
            else -> {
                val suggestion : Mood = value as Mood
                (receiver as CheckInDetailPageViewModel).checkInState.update {
                    // The lambda ignores the previous state, so the suggestion replaces it
                    // outright.
                    suggestion
                }
            }
        }
    }
}
