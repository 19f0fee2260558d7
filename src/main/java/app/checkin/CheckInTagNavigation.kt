/*
 * Navigation actions: one opens the alternate shortcut route, and the other opens tag editing only
 * when the detail page has a check-in ID.
 */
package app.checkin

import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel

internal class CheckInAltShortcutNavigation(private val viewModel: CheckInViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigateTo(CheckInAltShortcutRoute.route, false)
    }
}

/**
 * Opens check-in tag editing with the selected check-in ID.
 */
internal class CheckInTagNavigation(private val viewModel: CheckInDetailPageViewModel) : Function0<Unit> {

    override fun invoke() {
        // With a null ID neither the event nor the navigation happens. An ID of 7 gives
        // "editTag/7".
        viewModel.checkInId.value?.let { id ->
            viewModel.logger.logEvent(AnalyticsEvent.EDIT_TAGS, null)
            viewModel.navigateTo("editTag/$id", false)
        }
    }
}
