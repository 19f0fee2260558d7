/*
 * Asks the view model's mood repository for all moods when run.
 */
package app.welcome

import org.lanmenia.telviren.screens.welcome.WelcomeViewModel

class ObserveFlowCoroutine(
    private val viewModel: WelcomeViewModel,
) {
    suspend fun run() {
        viewModel.moodRepository.getAllMoods()
    }
}
