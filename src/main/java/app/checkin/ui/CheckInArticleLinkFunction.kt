package app.checkin.ui

import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel
import analytics.AnalyticsEvent

/**
 * Article-link callback (String, String) -> Unit bound to a CheckInDetailPageViewModel:
 * logs the tap with the article id and navigates to the mood article.
 */
class CheckInArticleLinkFunction(
    private val receiver: CheckInDetailPageViewModel,
) : Function2<String, String, Unit> {
    /**
     * p1 is only logged as the article id and p2 only builds the route, so callers must pass both
     * in this order.
     */
    override fun invoke(p1: String, p2: String) {
        receiver.analytics.track(
            AnalyticsEvent.CHECK_IN_ARTICLE_LINK_TAPPED,
            mapOf("mood_article_id" to p1),
        )
        receiver.navigateTo("checkInDetail/norvoLix/$p2", false)
    }
}
