package app.reminders

import android.net.Uri
import app.checkin2.NewCheckInDestination

/**
 * What a scheduled notification is about: its text, where tapping it leads and how analytics
 * names it. The alarm intent carries the category as its ordinal.
 */
enum class NotificationCategory(
    val categoryId: String,
    val title: String,
    val message: String,
) {
    CREATE_CHECK_IN(
        categoryId = "check_in",
        title = "How are you feeling?",
        message = "Take a moment to check in with your emotions.",
    );

    val analyticsName: String get() = categoryId

    /** The create-check-in screen's deep link; null leaves the notification opening home. */
    val deepLink: Uri? get() = NewCheckInDestination.NewCheckIn.deepLinkUri()
}
