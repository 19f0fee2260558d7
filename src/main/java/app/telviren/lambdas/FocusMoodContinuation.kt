package app.telviren.lambdas

import app.mood.grid.MoodItem
import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.screens.onboarding.step3moodmeter.Step3CheckInViewModel

/**
 * Resolves a focused mood for the mood meter.
 *
 * The continuation looks up the mood through the mood repository and stores the result as the
 * focused mood.
 */
internal class FocusMoodContinuation(
  private val viewModel: Step3CheckInViewModel,
  private val mood: MoodItem
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Stores what the repository returns for mood.id, not the passed item, so focusedMood holds
    // the repository's version of that mood.
    viewModel.selectedMood.value = viewModel.moodRepository.findById(mood.id)
  }
}
