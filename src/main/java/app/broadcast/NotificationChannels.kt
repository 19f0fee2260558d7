/*
 * Each constant pairs a channel id with the user-visible title, description and
 * NotificationManager importance that the channel is created with.
 */
package app.broadcast

import android.app.NotificationManager

/**
 * The notification channels the app posts to; App registers each one at start.
 */
enum class NotificationChannels(
    val id: String,
    val title: String,
    val description: String,
    val importance: Int,
) {
    /**
     * Android keeps a channel's importance once the channel exists, so editing a value here does
     * not change it on devices that already created the channel.
     */
    CHECK_IN_REMINDERS("org.lanmenia.telviren.CHECK_IN_REMINDERS", "Check-in reminders", "Reminders to check in with how you feel", NotificationManager.IMPORTANCE_HIGH),
    WEEKLY_REVIEWS("org.lanmenia.telviren.WEEKLY_REVIEWS", "Weekly reviews", "Your week in review is ready", NotificationManager.IMPORTANCE_DEFAULT),
    FRIENDS("org.lanmenia.telviren.FRIENDS", "Friends", "Check-ins, reactions and nudges from friends", NotificationManager.IMPORTANCE_DEFAULT),
    /**
     * IMPORTANCE_LOW posts without sound, which suits progress updates.
     */
    IMPORT_DATA("org.lanmenia.telviren.IMPORT_DATA", "Data import", "Progress of importing your data", NotificationManager.IMPORTANCE_LOW),
}
