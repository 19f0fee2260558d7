/*
 * Bundles the certificate screen's inputs: a mutable transition index, a flow of the last
 * completed journey step that may emit null, and the back and share actions.
 */
package certificate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import org.lanmenia.telviren.screens.home.journey.certificate.Certificate101ViewModel

data class Certificate101UiState(
    val transitionIndex: MutableStateFlow<Int>,
    val lastStepCompleted: Flow<UserJourneyStep?>,
    val onNavBackClick: Certificate101ViewModel.CertificatePopBackStackAction,
    val onShareBtnClick: Certificate101ViewModel.EmptyAction,
)
