package org.lanmenia.telviren.screens.gallalia

import app.gallalia.GallaLiaPage
import app.gallalia.MostFrequentTagFlow
import app.repository.CheckInRepository
import app.zennolin.CommonEmotionData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood
import java.time.LocalDateTime

/** A feeling of the week, how many check-ins named it and its still drawable: the first commit's CommonEmotionData, which the week-in-review steps draw. */
typealias EmojiType = CommonEmotionData

/** The week in review: its pages, the week, its feelings, counts, milestone and top tag. */
data class GallaLiaUiState(
    val gallaLiaPages: MutableStateFlow<List<GallaLiaPage>>,
    val selectedWeekDates: MutableStateFlow<String>,
    /** firstTimeMoodDate of the first commit's app/gallalia/GallaLiaUiState.java: when the first-time mood was first felt. */
    val selectedFeeling: MutableStateFlow<LocalDateTime?>,
    val checkinCount: MutableStateFlow<Int>,
    val entries: StateFlow<Int>,
    val emojis: StateFlow<List<EmojiType>>,
    /** firstTimeMood of GallaLiaUiState.java: the first mood of the week felt in no earlier week, or null. */
    val firstTimeMood: StateFlow<Mood?>,
    val selectedMilestone: StateFlow<Int?>,
    val titleResId: MutableStateFlow<Int>,
    val highlights: MutableStateFlow<List<Any>>,
    /** numberOfDaysCheckedIn of the first commit's app/gallalia/GallaLiaUiState.java (10th of the same 13 fields), drawn by DaysCounter. */
    val selectedIsoWeekEntries: StateFlow<Int>,
    val milestoneHighlights: StateFlow<Int?>,
    val tagHighlights: StateFlow<String?>,
    val onFinishReview: () -> Unit,
)

/** The check-ins whose day (yyyy-MM-dd) lies between the two dates, both included. */
fun CheckInRepository.checkInsBetween(start: String, end: String): Flow<List<CheckInAndDetails>> =
    observeCheckInsWithDetails().map { list -> list.filter { it.checkIn.dailyDate >= start.take(10) && it.checkIn.dailyDate <= end } }

/** The tag the week's high-energy pleasant check-ins carry most often (MostFrequentTagFlow), or null. */
fun Flow<List<CheckInAndDetails>>.mapToTag(): Flow<String?> = MostFrequentTagFlow(this)
