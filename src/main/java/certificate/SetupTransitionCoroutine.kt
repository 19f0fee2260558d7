/*
 * Loops forever, advancing the view model's progressState by one every four seconds and wrapping
 * at the StepData entry count; only cancelling the calling coroutine stops it.
 */
package certificate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.journey.certificate.Certificate101ViewModel
import kotlin.time.Duration.Companion.seconds

suspend fun CoroutineScope.SetupTransitionCoroutine(certificate101ViewModel: Certificate101ViewModel) {

    val maxIndex = StepData.entries.size
    while (true) {
        certificate101ViewModel.progressState.update { value -> (value + 1) % maxIndex }

        delay(4.seconds)
    }
}
