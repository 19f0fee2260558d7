/*
 * A one-argument callback whose tag picks the receiver. Tag 0 deletes the given Reminder through
 * the ReminderViewModel's repository, and any other tag writes the argument into the check-in
 * detail page's playback progress.
 */
package app.reminder

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import app.data.converter.Reminder
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel
import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel

class ViewModelCallRef(
    private val tag: Int,
    private val receiver: Any,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (tag) {
            0 -> {
                val viewModel = receiver as ReminderViewModel
                viewModel.reminderRepository.deleteReminder(p1 as Reminder).launchIn(viewModel.viewModelScope)
            }

            else -> {
                // Any Number is accepted and narrowed to Long, so 1500.7 becomes 1500; a
                // non-number makes the cast throw.
                val longValue = (p1 as Number).toLong()
                (
                    receiver as
                        CheckInDetailPageViewModel
                ).playbackProgress.update { longValue }
            }
        }
    }
}
