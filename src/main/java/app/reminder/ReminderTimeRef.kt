/*
 * Adapts a ReminderViewModel into a two-argument callback that creates a reminder for a time of
 * day and notification type, collecting the repository's flow in viewModelScope.
 */
package app.reminder

import androidx.lifecycle.viewModelScope
import java.time.LocalTime
import kotlinx.coroutines.flow.launchIn
import org.lanmenia.telviren.data.local.entity.NotificationType
import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel

class ReminderTimeRef(
    receiver: ReminderViewModel,
) : Function2<LocalTime, NotificationType, Unit> {
    private val `this$0` = receiver

    override fun invoke(
        first: LocalTime,
        second: NotificationType,
    ) {
        `this$0`.reminderRepository.createReminder(first, second).launchIn(`this$0`.viewModelScope)
    }
}
