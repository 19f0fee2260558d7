/*
 * Suspending extension on the view model that only resets app settings through its repository.
 */
package app.fendano

import org.lanmenia.telviren.screens.onboarding.fendano.FendaNoViewModel

private suspend fun FendaNoViewModel.completeOnboarding() {
    repository.resetAppSettings()
}
