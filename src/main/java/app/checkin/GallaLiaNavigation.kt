package app.checkin

import analytics.AnalyticsEvent
import app.friends.signin.EntryOrigin
import app.friends.signin.SignInRoute
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel

/**
 * Routes to the AI week in review, the sign-up screen, the intro or the plain week in review,
 * depending on the AI settings and whether the user is signed in.
 */
internal class GallaLiaNavigation(private val viewModel: CheckInViewModel) : (Long) -> Unit {

    override fun invoke(id: Long) {
        val aiSettings = viewModel.aiSettings.value
        if (aiSettings.isAIEnabled) {
            // Signed-out users get the sign-up screen tagged with the insight origin instead of
            // the review.
            if (viewModel.authUserService.isSignedIn()) {
                viewModel.log.logEvent(
                    AnalyticsEvent.WEEKLY_REVIEW_STARTED,
                    mapOf("entry_point" to "feed"),
                )
                viewModel.navigateTo("AiGallaLia/$id", false)
            } else {
                viewModel.log.logEvent(AnalyticsEvent.AI_FEATURES_SIGNUP_DISPLAYED, null)
                viewModel.navigateTo(SignInRoute.buildRouteWithOrigin(EntryOrigin.INSIGHT), false)
            }
        } else {
            // With AI off, the intro shows while the rejection count is 0 or 1. From the second
            // rejection on, the plain weekly review opens directly.
            if (aiSettings.rejectEnableCount < 2) {
                viewModel.navigateTo(GallaLiaIntroRoute.route, false)
            } else {
                viewModel.navigateTo("gallaLia/$id", false)
            }
        }
    }
}
