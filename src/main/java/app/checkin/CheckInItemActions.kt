/*
 * Wraps three view models as function objects: one logs and navigates for a check-in, one flips
 * one share option and may refresh the preview, and one writes a Boolean into the main view model.
 * None keeps state of its own.
 */
package app.checkin

import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel
import org.lanmenia.telviren.screens.main.MainViewModel

/**
 * Logs the "Tools" quick action and opens regulation suggestions for the check-in.
 */
internal class CheckInItemActions(private val viewModel: CheckInViewModel) : (CheckInAndDetails) -> Unit {

    override fun invoke(targetCheckInData: CheckInAndDetails) {
        viewModel.log.logEvent(AnalyticsEvent.QUICK_ACTION_TAPPED, mapOf("quick_action" to "Tools"))
        viewModel.navigateTo("regulate/suggestions/" + targetCheckInData.id, false)
    }
}

/**
 * Toggles the selection of the share option with the given key.
 */
internal class ShareOptionToggle(private val viewModel: ShareCheckInViewModel) : (String) -> Unit {

    override fun invoke(key: String) {
        // Builds a new list with the matching option's flag inverted and the others unchanged.
        // Every item must wrap a ShareOption or the cast throws, and if two options share the key,
        // both flip.
        viewModel.selectableItems.update { items ->
            items.map { item ->
                if ((item.item as ShareOption).key == key) SelectableItem(item.item, !item.selected) else item
            }
        }
        // The preview is refreshed only for share types other than CHECKIN.
        if (viewModel.shareType != ShareType.CHECKIN) {
            viewModel.updatePreview()
        }
    }
}

internal class MainViewModelFlagUpdate(private val viewModel: MainViewModel) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // Updating with a constant replaces the current value whatever it was.
        viewModel.booleanState.update { value }
    }
}
