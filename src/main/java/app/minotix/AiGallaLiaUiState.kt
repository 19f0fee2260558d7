package app.minotix

import java.time.LocalDate
import java.time.LocalDateTime
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.flow.DerivedStateFlow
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

) {
    // The names the story screen (aiweeklyreview.AiGallaLiaScreen) reads.
    val startOfWeekLabel: StateFlow<String> get() = startWeekDateText
    val endOfWeekLabel: StateFlow<String> get() = endWeekDateText
    val videoResId: StateFlow<Int> get() = videoResource

    /** The summary page's heading: the week's range on one line, e.g. "Mar 3 - Mar 9". */
    val weekTitle: StateFlow<String> =
        MutableStateFlow("${startWeekDateText.value.replace("\n", "")} - ${endWeekDateText.value.replace("\n", "")}")

    /** The summary page's text: how many check-ins the week holds (grid spots plus the extras of each day). */
    val weekSummary: StateFlow<String> = DerivedStateFlow(
        { checkInSummary(weeklyGridSpots.value, extraCheckInsPerDay.value) },
        combine(weeklyGridSpots, extraCheckInsPerDay, ::checkInSummary),
    )

    /** The last page's call to check in. */
    val checkInPrompt: StateFlow<String> = MutableStateFlow("How are you feeling right now?")

    /** The check-in page was reached: the review is finished. */
    fun onCheckInClicked() = logWeeklyInsightsFinished()

    /** A story page came to rest: the intro has played. */
    fun onPageSettled() = setIntroAnimationComplete()
}

private fun checkInSummary(spots: List<GridSpot?>, extras: List<Int?>): String {
    val count = spots.count { it != null } + extras.sumOf { it ?: 0 }
    return if (count == 1) "1 check-in this week" else "$count check-ins this week"
}
