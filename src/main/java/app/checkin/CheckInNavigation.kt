/*
 * Three no-argument navigation actions, each bound to one view model, and each passing false to
 * navigateTo. Only the voice memo action depends on state, the current check-in ID.
 */
package app.checkin

import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel
import org.lanmenia.telviren.screens.welcome.WelcomeViewModel

internal class CheckInShortcutNavigation(private val viewModel: CheckInViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigateTo(CheckInShortcutRoute.route, false)
    }
}

/**
 * Opens voice memo recording for the selected check-in ID.
 */
internal class CheckInVoiceMemoNavigation(private val viewModel: CheckInDetailPageViewModel) : Function0<Unit> {
    override fun invoke() {
        // With a null ID nothing is logged and there is no navigation. An ID of 42 gives
        // "recordVoice/42".
        viewModel.checkInId.value?.let { id ->
            viewModel.logger.logEvent(AnalyticsEvent.EDIT_VOICE_MEMO, null)
            viewModel.navigateTo("recordVoice/$id", false)
        }
    }
}

internal class CheckInNavigation(private val viewModel: WelcomeViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigateTo("onboarding", false)
    }
}
