/*
 * Asks the tools repository to preload tool suggestions for the given check-in; any Exception is
 * recorded to Crashlytics instead of reaching the caller.
 */
package app.checkin

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel

suspend fun PreloadToolSuggestionsSuspendLambda(
    viewModel: CheckInViewModel,
    latestEntry: CheckInAndDetails
) {
    try {
        viewModel.toolsRepository.preLoadToolSuggestionsByCheckIn(latestEntry)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
