/*
 * Suspend action, callable with a coroutine scope, that marks onboarding complete through the view
 * model's onboarding store.
 */
package app.onboarding.regulate

import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.screens.onboarding.step9regulate.Step9RegulateViewModel

internal class CompleteOnboardingAction(
    private val viewModel: Step9RegulateViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onboardingStore.setOnboardingComplete()
    }
}
