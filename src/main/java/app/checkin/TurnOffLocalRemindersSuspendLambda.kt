package app.checkin

import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel

suspend fun turnOffLocalReminders(viewModel: CheckInViewModel) {
    // Only the daily reminder setting is written here, and it is set to false.
    viewModel.appSettings.setDailyReminderEnabled(false)
}
