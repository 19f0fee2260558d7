package app.checkin.permission

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the app may post notifications (the goals education asks for the permission first). */
interface NotificationHelper {
    fun areNotificationsEnabled(): Boolean
}

/** The system's answer: notifications allowed for this app (permission granted, not blocked in settings). */
class SystemNotificationHelper(private val context: Context) : NotificationHelper {
    override fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
