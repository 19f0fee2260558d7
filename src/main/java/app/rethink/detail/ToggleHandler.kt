/*
 * One-argument callback chosen by index: 0 drives the detail view model's audio toggle, anything
 * else updates one reminder in the onboarding reminders list.
 */
package app.rethink.detail

import app.data.converter.Reminder
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel
import org.lanmenia.telviren.screens.onboarding.step7reminders.Step7RemindersViewModel

class ToggleHandler(private val index: Int, private val viewModel: Any) : Function1<Any?, Unit> {
    override fun invoke(newValue: Any?) {
        when(index) {
            0 -> {
                val newBoolean = newValue as Boolean
                with(viewModel as RethinkDetailViewModel) {
                    // true plays at full volume and false mutes; bookmarkedState mirrors the same
                    // flag.
                    audioPlayer.player.volume = if (newBoolean) 1.0f else 0.0f
                    bookmarkedState.update { newBoolean }
                }
            }
            else -> {
                val updatedReminder = newValue as Reminder
                with(viewModel as Step7RemindersViewModel) {
                    // Every entry with the new reminder's id is replaced; with no match the list
                    // keeps the same contents.
                    reminders.value = reminders.value.map { if (updatedReminder.id == it.id) updatedReminder else it }
                }
            }
        }
    }
}
