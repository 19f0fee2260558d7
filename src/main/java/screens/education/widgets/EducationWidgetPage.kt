package screens.education.widgets

import androidx.glance.appwidget.GlanceAppWidgetReceiver
import org.lanmenia.telviren.widgets.checkins.medium.CheckInMediumReceiver
import org.lanmenia.telviren.widgets.checkins.small.CheckInSmallReceiver
import org.lanmenia.telviren.widgets.friends.medium.FriendsMediumWidgetReceiver
import org.lanmenia.telviren.widgets.friends.small.FriendsSmallWidgetReceiver

/**
 * The pages of the widgets education pager, one per home-screen widget the user can pin. The pin
 * request's callback carries the page as its ordinal.
 */
enum class EducationWidgetPage(val receiver: Class<out GlanceAppWidgetReceiver>) {
    CHECK_IN_SMALL(CheckInSmallReceiver::class.java),
    CHECK_IN_MEDIUM(CheckInMediumReceiver::class.java),
    FRIENDS_SMALL(FriendsSmallWidgetReceiver::class.java),
    FRIENDS_MEDIUM(FriendsMediumWidgetReceiver::class.java),
}
