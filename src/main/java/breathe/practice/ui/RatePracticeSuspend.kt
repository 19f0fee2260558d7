/*
 * Maps a feedback request's progress onto the view model's loading flag, and finishes the practice
 * once it settles.
 */
package breathe.practice.ui

import app.briralin.bookmark.FeedbackOption
import app.remote2.Resource
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.tools.breathe.practice.BreathePracticeViewModel

fun rateSession(
    viewModel: BreathePracticeViewModel,
    option: FeedbackOption,
    resource: Resource<*>,
) {
    // Any resource other than Loading, Success or Error changes nothing.
    if (resource == Resource.Loading.LOADING) {
        viewModel.isLoading.update { true }
    } else if (resource is Resource.Success || resource is Resource.Error<*>) {
        viewModel.isLoading.update { false }

        // Matches FeedbackOptionHandler: NOT_HELPFUL keeps the screen open for the follow-up.
        if (option != FeedbackOption.NOT_HELPFUL) {
            viewModel.uiState.finishPractice()
        }
    }
}
