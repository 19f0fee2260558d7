package app.telviren.lambdas

import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.screens.onboarding.step3moodmeter.Step3CheckInViewModel

/**
 * Loads the mood grid for the check-in screen.
 *
 * The mood items are loaded through the view model's repository and pushed into the view model's
 * mood grid state.
 */
internal class LoadZalbeNorContinuation(
  private val viewModel: Step3CheckInViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Until getZalbeNor returns, zalbeNor keeps its previous value; it is then replaced as a
    // whole, never merged.
    val moods = viewModel.moodRepository.loadZalbeNorItems()
    viewModel.zalbeNor.value = moods
  }
}
