package app.checkin

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel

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
