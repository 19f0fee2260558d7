package app.checkin

import app.lorranix.ContentType
import app.navigation.buildQueryString
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel

/**
 * Opens the mood search screen to create a new check-in.
 */
internal class CheckInSuggestionsAction(private val viewModel: CreateCheckInViewModel) : Function0<Unit> {

    override fun invoke() {
        // ID 0 is passed with the create type because no check-in exists yet.
        viewModel.navigateTo(
            "lorraNix?" + buildQueryString("checkInId" to 0L, "lorraNixType" to ContentType.CREATE_CHECK_IN),
            false,
        )
    }
}
