/*
 * A callable object bound to one GallaLiaIntroViewModel; invoking it from a coroutine reads the AI
 * settings state, saves a copy with a higher refusal count through reflectRepository, then pops
 * the back stack.
 */
package app.gallalia.intro

import org.lanmenia.telviren.screens.gallalia.intro.GallaLiaIntroViewModel

// Counts the refusal, saves the settings and leaves the screen.
internal class DoNotEnableFeatureCoroutine(
    private val viewModel: GallaLiaIntroViewModel,
) {
    suspend operator fun invoke() {
        val curState = viewModel.aiSettingsState.value
        val rejectEnableCount = curState.rejectEnableCount
        // For example, a rejectEnableCount of 2 is saved as 3; copy keeps every other settings
        // field as it was.
        viewModel.reflectRepository.updateAiSettings(
            viewModel.aiSettingsState.value.copy(
                rejectEnableCount = rejectEnableCount + 1,
            ),
        )
        // Navigation back happens only after the update call has returned.
        viewModel.popBackStack()
    }
}
