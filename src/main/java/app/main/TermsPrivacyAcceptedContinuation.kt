/*
 * Records acceptance of a terms or privacy modal by converting that document's remote-config
 * update date into a day count and saving it through the data manager.
 */
package app.main

import app.education.ModalEducation
import app.education.TermsOfUse
import java.time.LocalDate
import org.lanmenia.telviren.screens.main.MainViewModel

internal class TermsPrivacyAcceptedContinuation(
    private val termsStatus: ModalEducation,
    private val viewModel: MainViewModel,
) {
    suspend fun invoke() {
        val date =
            if (termsStatus == TermsOfUse.INSTANCE) {
                viewModel.remoteConfigService.termsUpdateDate()
            } else {
                viewModel.remoteConfigService.privacyUpdateDate()
            }
        // LocalDate.parse expects ISO year-month-day text and throws DateTimeParseException
        // otherwise. toEpochDay counts days since the epoch.
        val epochDay = LocalDate.parse(date).toEpochDay()
        // Stores the accepted update date as an epoch day
        viewModel.dataManager.setLastAcceptedLink(epochDay)
    }
}
