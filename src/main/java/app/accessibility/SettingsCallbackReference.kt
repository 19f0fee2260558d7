/*
 * Routes a one-argument callback by an integer kind. Kind 0 takes a Boolean and stores a new tools
 * tab animation setting through the AccessibilityViewModel's data store. Any other kind takes a
 * numeric mood id and has a CheckInDetailPageViewModel navigate to that mood's suggestions route.
 */
package app.accessibility

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.datamanager.AccessibilitySettings
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel
import org.lanmenia.telviren.screens.settings.accessibility.AccessibilityViewModel

private class SettingsCallbackReference(private val kind: Int, private val receiver: Any) :
    Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val animationEnabled = value as Boolean
                val viewModel : AccessibilityViewModel = receiver as AccessibilityViewModel
                viewModel.viewModelScope.launch {
                    // first() suspends until settingsFlow emits, and a null result ends the
                    // coroutine before any write.
                    val currentSettings : AccessibilitySettings = viewModel.settingsFlow.first() ?: return@launch
                    viewModel.dataStoreManager.dataStore.updateData(
                        SetAccessibilitySettingsCoroutine(
                            AccessibilitySettings(isToolsTabAnimationEnabled = animationEnabled)
                        )
                    )
                }
            }
            else -> {
                // Taking Number accepts an Int or a Long. For example, an id of 7 becomes the
                // route "regulate/suggestions/7".
                val moodId : Long = (value as Number).toLong()
                val viewModel : CheckInDetailPageViewModel = receiver as CheckInDetailPageViewModel
                viewModel.navigateTo("regulate/suggestions/" + moodId, false)
            }
        }
    }
}
