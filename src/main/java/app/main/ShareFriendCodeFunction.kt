/*
 * Logs a friend-code-shared analytics event with no parameters; it performs no sharing itself.
 */
package app.main

import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.main.MainViewModel

internal class ShareFriendCodeFunction(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.log.logEvent(AnalyticsEvent.FRIEND_CODE_SHARED, null)
    }
}
