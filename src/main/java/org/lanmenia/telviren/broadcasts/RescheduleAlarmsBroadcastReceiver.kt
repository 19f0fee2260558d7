/*
 * After the base handling, re-registers the reminder alarms and the insights notification schedule
 * whenever the broadcast carries an action. Intents without an action are ignored.
 */
package org.lanmenia.telviren.broadcasts

import android.content.Context
import android.content.Intent
import app.broadcast.RescheduleAlarmsReceiverBase
import app.repository.NotificationSettingsRepository
import insights.notifications.InsightsNotificationScheduler
import javax.inject.Inject

class RescheduleAlarmsBroadcastReceiver : RescheduleAlarmsReceiverBase() {
    @Inject
    lateinit var reminderRepository: NotificationSettingsRepository
    @Inject
    lateinit var insightsNotificationsRepository: InsightsNotificationScheduler

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The action's value is not compared, so every action delivered here triggers both
        // reschedules, in this order.
        if (intent.action != null) {
            reminderRepository.reScheduleReminders()
            insightsNotificationsRepository.reschedule()
        }
    }
}
