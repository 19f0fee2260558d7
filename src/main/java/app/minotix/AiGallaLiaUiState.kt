package app.minotix

import java.time.LocalDate
import java.time.LocalDateTime
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * As a data class holding lambdas, equality compares them by reference, so a state built with new
 * lambda instances never equals the previous one.
 */
data class AiGallaLiaUiState(
    val onBackClick: () -> Unit,
    val onCheckInClicked: (CheckInAndDetails) -> Unit,
    val navDate: LocalDateTime,
    val startWeekDateText: MutableStateFlow<String?>,
    val endWeekDateText: MutableStateFlow<String?>,
    val videoResource: MutableStateFlow<Int?>,
    val insights: StateFlow<List<String>>,
    val weeklyGridSpots: StateFlow<List<ZalbeNorSpot>>,
    val extraCheckInsPerDay: StateFlow<Map<LocalDate, List<ZalbeNorSpot>>>,
    val introAnimationComplete: MutableStateFlow<Boolean>,
    val setIntroAnimationComplete: () -> Unit,
    val logWeeklyInsightsFinished: () -> Unit

)
