/*
 * Decides whether the quotes screen shows its instructions, based on the education entry returned
 * for the tools check-in type.
 */
package app.quotes.nav

import org.lanmenia.telviren.screens.home.tools.quotes.QuotesViewModel
import app.education.CheckInType
import app.education.ModalEducation
import app.education.QuoteInstructions as QuotesInstructions

class HandlePopUpsEffect(private val viewModel: QuotesViewModel) {

    suspend operator fun invoke(skip: Boolean) {
        // When skip is true, no education is fetched and nothing is marked as shown.
        if (skip) {
            return
        }

        val education = viewModel.educationManager.getEducation(CheckInType.TOOLS)

        if (education is ModalEducation) {
            if (education == QuotesInstructions.INSTANCE) {
                viewModel.sendEvent(QuotesViewModel.UiEvent.DisplayInstructions)
            }

            // Any modal education is marked shown, even one that is not the quotes instructions
            // and sent no event.
            viewModel.educationManager.didShow(education)
        }
    }
}
