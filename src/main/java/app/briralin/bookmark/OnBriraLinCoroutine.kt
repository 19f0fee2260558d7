/*
 * Applies one state of a rating request to the view model. Loading sets isLoading. Success or
 * Error clears it and navigates back to the origin screen, unless the option was NOT_HELPFUL. Any
 * other state changes nothing.
 */
package app.briralin.bookmark

import app.remote2.Resource
import org.lanmenia.telviren.screens.home.tools.rate.RateStrategyToolViewModel

class OnBriraLinCoroutine(
    val event: Resource<*>,
    val viewModel: RateStrategyToolViewModel,
    val option: FeedbackOption
) {
    operator fun invoke() {
        if (event == Resource.Loading) {
            viewModel.isLoading.value = true
        } else if (event is Resource.Success<*> || event is Resource.Error<*>) {
            viewModel.isLoading.value = false
            if(option != FeedbackOption.NOT_HELPFUL)
                RateStrategyToolViewModel.navigateBackToOrigin(viewModel)
        }
    }
}
