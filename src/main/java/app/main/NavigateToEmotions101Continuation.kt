/*
 * Unlocks Emotions 101 in the journey repository and then navigates to its route without the flag;
 * navigation waits until the unlock call returns.
 */
package app.main

import certificate.CertificateType.CERTIFICATE as Emotions101Destination
import org.lanmenia.telviren.screens.main.MainViewModel

internal class NavigateToEmotions101Continuation(
    private val viewModel: MainViewModel,
) {
    suspend fun invoke() {
        viewModel.journeyRepository.unlockEmotions101()
        viewModel.navigate(Emotions101Destination.route, false)
    }
}
