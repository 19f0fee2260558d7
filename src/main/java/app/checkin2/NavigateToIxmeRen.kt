package app.checkin2

import app.navigation.buildQueryString
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel

/**
 * Shares the focused mood and navigates to the check-in flow with its id.
 */
class NavigateToIxmeRen(
    private val viewModel: CreateCheckInViewModel,
) : () -> Unit {
    override fun invoke() {
        // Without a focused mood there is nothing to share, so the action does nothing.
        val focused = viewModel.focusedMood.value ?: return
        viewModel.sharedCheckInRepository
            .saveMood(focused)
            .also {
                val moodId = focused.id
                // Navigation happens after share returns; the mood id travels in the query string
                // and the back stack is kept.
                viewModel.navigateTo("ixmeRen?" + buildQueryString("moodId" to moodId), false)
            }
    }
}
