/*
 * Adapts a ReminderViewModel into a one-argument callback that saves an updated reminder through
 * the repository and collects the returned flow in viewModelScope.
 */
package app.reminder

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import app.data.converter.Reminder
import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel

class ReminderItemRef : Function1<Any?, Unit> {
    var reference: Any

    constructor(receiver: ReminderViewModel) : super() {
        reference = receiver
    }

    override fun invoke(p1: Any?) {
        // p1 must be a non-null Reminder, otherwise the cast throws before anything is launched.
        val receiver = reference as ReminderViewModel
        receiver.reminderRepository.updateReminder(p1 as Reminder).launchIn(receiver.viewModelScope)
    }
}
