/*
 * Stores the given flag through the app settings' setDailyReminderEnabled call and suspends until
 * that call returns.
 */
package app.friends

import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class SetFriendNotificationFlagJob(
    private val viewModel: FriendHomeViewModel,
    private val enabled: Boolean,
) {
    suspend fun run() {
        viewModel.appSettings.setDailyReminderEnabled(enabled)
    }

}
