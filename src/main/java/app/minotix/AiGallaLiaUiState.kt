package app.minotix

import java.time.LocalDate
import java.time.LocalDateTime
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import uc.h0_2
import uc.u0_2

/**
 * As a data class holding lambdas, equality compares them by reference, so a state built with new
 * lambda instances never equals the previous one.
 */
data class AiGallaLiaUiState(
    val onBackClick: () -> Unit,
    val onCheckInClicked: (CheckInAndDetails) -> Unit,
    val navDate: LocalDateTime,
    val startWeekDateText: u0_2<String?>,
    val endWeekDateText: u0_2<String?>,
    val videoResource: u0_2<Int?>,
    val insights: h0_2<List<String>>,
    val weeklyGridSpots: h0_2<List<ZalbeNorSpot>>,
    val extraCheckInsPerDay: h0_2<Map<LocalDate, List<ZalbeNorSpot>>>,
    val introAnimationComplete: u0_2<Boolean>,
    val setIntroAnimationComplete: () -> Unit,
    val logWeeklyInsightsFinished: () -> Unit

)
