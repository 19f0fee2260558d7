/*
 * Runs one feedback submission against the view model: it raises the loading flag, sends the text
 * through the repository, and logs an analytics event if that succeeds. In every case it then
 * clears loading and pops the back stack.
 */
package Bg

import analytics.AnalyticsEvent
import app.briralin.bookmark.SearchToolUiState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.postcheckin.reflect.feedback.ReflectFeedbackViewModel

class OnSubmitContinuation(private val viewModel: ReflectFeedbackViewModel, private val user: SearchToolUiState?, private val feedbackText: String, private val anonymous: Boolean) {
    suspend operator fun invoke() {
        viewModel.isLoading.update { true }
        try {
            viewModel.reflectRepository.submitFeedback(user, viewModel.checkInId, feedbackText, anonymous)
            viewModel.log.logEvent(AnalyticsEvent.AI_REFLECT_GIVE_FEEDBACK, null)
        } catch (e: Exception) {
            // A failure is only recorded here and is not rethrown, so the screen still closes
            // after an error.
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            viewModel.isLoading.update { false }
            viewModel.popBackStack(null, false)
        }
    }
}
