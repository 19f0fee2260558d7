package app.checkin

import app.lorranix.ContentType
import app.navigation.buildQueryString
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel

/**
 * Keeps only the check-ins created today.
 */
internal class TodayCheckInsRefresh(private val viewModel: CheckInViewModel) : Function0<Unit> {

    override fun invoke() {
        val checkIns = viewModel.checkInStore.checkIns.value
        viewModel.todayCheckIns.update {
            // Both sides are cut to midnight in the system zone, so only check-ins from the
            // current calendar date are kept.
            val today = LocalDateTime.now(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS)
            checkIns.filter { it.checkIn.localCreatedAt.truncatedTo(ChronoUnit.DAYS) == today }
        }
    }
}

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
