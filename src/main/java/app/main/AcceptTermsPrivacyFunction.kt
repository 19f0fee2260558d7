/*
 * Launches a coroutine in the view model's scope on its uiContext, and that coroutine stores the
 * acceptance date for the given terms or privacy modal.
 */
package app.main

import androidx.lifecycle.viewModelScope
import app.education.ModalEducation
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.main.MainViewModel

internal class AcceptTermsPrivacyFunction(
    private val viewModel: MainViewModel,
) : (ModalEducation) -> Unit {
    override fun invoke(termsStatus: ModalEducation) {
        viewModel.viewModelScope.launch(viewModel.uiContext) {
            TermsPrivacyAcceptedContinuation(termsStatus, viewModel).invoke()
        }
    }
}
