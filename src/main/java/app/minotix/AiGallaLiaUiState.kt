package app.minotix

import java.time.LocalDate
import java.time.LocalDateTime
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.remote2.Resource
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight

/**
 * As a data class holding lambdas, equality compares them by reference, so a state built with new
 * lambda instances never equals the previous one.
 */
data class AiGallaLiaUiState(
    val onBackClick: () -> Unit,
    val onCheckInClicked: (CheckInAndDetails) -> Unit,
    val navDate: LocalDateTime,
    val startWeekDateText: MutableStateFlow<String>,
    val endWeekDateText: MutableStateFlow<String>,
    val videoResource: MutableStateFlow<Int>,
    val insights: StateFlow<Resource<List<AiInsight>>>,
    val weeklyGridSpots: StateFlow<List<GridSpot?>>,
    val extraCheckInsPerDay: StateFlow<List<Int?>>,
    val introAnimationComplete: MutableStateFlow<Boolean>,
    val setIntroAnimationComplete: () -> Unit,
    val logWeeklyInsightsFinished: () -> Unit

)
