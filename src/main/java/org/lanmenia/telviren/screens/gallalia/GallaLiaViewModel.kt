/*
 * Builds the state for a one-week review screen from a "date" argument given in epoch
 * milliseconds, which is turned into a local date-time and then into the bounds of the week around
 * it. Two repository queries drive everything: check-ins inside that week, and every check-in up
 * to the week's last date. Derived values (counts, top moods, milestones, first-time mood, tag
 * highlights) are shared as StateFlows in viewModelScope and bundled into GallaLiaUiState. Some
 * mutable flows, such as checkInCount, highlights, selectedFeeling and titleResId, are written by
 * side-effect collectors or by helper objects that receive this view model.
 */
package org.lanmenia.telviren.screens.gallalia

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.di2.InjectedApplication
import app.mood2.DateArrayUtils
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.CheckInRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import app.gallalia.GallaLiaPage
import app.gallalia.PeakHourCollector
import app.gallalia.FirstTimeMoodLambda
import app.gallalia.TopMoodsMapper
import org.lanmenia.telviren.screens.gallalia.GallaLiaUiState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

@OptIn(ExperimentalCoroutinesApi::class)
class GallaLiaViewModel (
    checkInRepository: CheckInRepository,
    context: InjectedApplication,
    savedStateHandle: SavedStateHandle

) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    /**
     * Selected date, 0 when the "date" argument is missing or not a number
     */
    val selectedDateMillis: Long = savedStateHandle.get<Any>("date").toString().toLongOrNull() ?: 0L

    /**
     * Uses the system zone, so the missing-date value 0 is the start of 1970 in UTC, which falls
     * on 31 December 1969 in zones west of UTC.
     */
    private val selectedDateTime: LocalDateTime by lazy {
        Instant.ofEpochMilli(selectedDateMillis).atZone(ZoneId.systemDefault()).toLocalDateTime()
    }

    /**
     * Written both by the onEach of entries and by the collector in init, so it tracks the size of
     * the week's list.
     */
    val checkInCount: MutableStateFlow<Int>

    private val weekCheckIns: Flow<List<CheckInAndDetails>>

    /**
     * Everything from the earliest possible date-time through the selected week's last date, so
     * milestone checks see the user's whole history up to that week.
     */
    private val allCheckIns: Flow<List<CheckInAndDetails>>

    @JvmField
    val feelingFilters: MutableStateFlow<List<GallaLiaPage>>

    /** The time of the week's first-time mood's first check-in (FirstTimeMoodLambda sets it) */
    @JvmField
    val selectedFeeling: MutableStateFlow<LocalDateTime?>

    /**
     * Title of the review
     * (PeakHourCollector sets it to the title of the part of the day with the week's most check-ins)
     */
    val titleResId: MutableStateFlow<Int>

    /**
     * Holds reached milestone numbers without duplicates, and is emptied again whenever the week
     * has no check-ins.
     */
    val highlights: MutableStateFlow<List<Any>>

    /**
     * UI state of the week in review
     */
    val uiState: GallaLiaUiState

    init {
        // LocalDate.toString gives yyyy-MM-dd, which is the string form the repository queries
        // receive below.
        val startDate by lazy { DateArrayUtils.startOfIsoWeek(selectedDateTime).toLocalDate() }
        val endDate by lazy { DateArrayUtils.endOfIsoWeek(selectedDateTime).toLocalDate() }
        val selectedWeekDates = MutableStateFlow(
            DateArrayUtils.format(DateArrayUtils.startOfIsoWeek(selectedDateTime), "MMM d") + " - " +
                DateArrayUtils.format(DateArrayUtils.endOfIsoWeek(selectedDateTime), "MMM d")
        )
        checkInCount = MutableStateFlow(0)
        weekCheckIns = checkInRepository.checkInsBetween(startDate.toString(),  endDate.toString())
        // LocalDateTime.MIN prints as a year far in the past, so the lower bound admits every
        // earlier check-in.
        allCheckIns  = checkInRepository.checkInsBetween(LocalDateTime.MIN.toString(), endDate.toString())
        feelingFilters = MutableStateFlow(GallaLiaPage.values().toList())
        val entries = weekCheckIns.map { it.size }
            .onEach { checkInCount.value = it }
            .stateInWhileSubscribed(viewModelScope, 0)
        // TopMoodsMapper is used as the collector of each week list and is handed this flow's
        // collector, so it decides what is emitted; the list stays empty until then.
        val emojis = flow { weekCheckIns.collect(TopMoodsMapper(this, context)) }
            .stateInWhileSubscribed(viewModelScope, emptyList())
        selectedFeeling = MutableStateFlow(null)
        // Picks the largest milestone not above the total count, relying on the ascending order of
        // milestones: 30 check-ins give 25, while fewer than 10 give null; mapLatest drops stale
        // work when a newer list arrives.
        val selectedMilestone = allCheckIns.mapLatest { all -> milestones.lastOrNull { it <= all.size } }
            .onEach { milestone -> if (milestone != null) highlights.value = (highlights.value + milestone).distinct() }
            .stateInWhileSubscribed(viewModelScope, null)
        titleResId = MutableStateFlow(R.string.section_weekly)
        // the first mood of the week felt in no earlier week (the first commit's firstTimeMood$1)
        val firstTimeMood = allCheckIns.mapLatest(FirstTimeMoodLambda(this, null) as suspend (List<CheckInAndDetails>) -> Mood?)
            .stateInWhileSubscribed(viewModelScope, null)
        highlights = MutableStateFlow(emptyList())
        val selectedIsoWeekEntries = weekCheckIns.map { entries -> entries.size }
            .stateInWhileSubscribed(viewModelScope, 0)
        // A milestone counts only when the total equals it exactly and this week's check-ins made
        // up part of it: a total of 25 with 3 this week leaves 22, so 25 is chosen, but an empty
        // week leaves 25 and yields null.
        val milestoneHighlights = allCheckIns.combine(weekCheckIns) { all, week ->
            milestones.firstOrNull { m ->
                all.size == m && all.subtract(week.toSet()).size != m
            }
        }.onEach { milestone -> if (milestone != null) highlights.value = (highlights.value + milestone).distinct() }
            .stateInWhileSubscribed(viewModelScope, 0)
        // Whenever the tag mapping produces null, the selected feeling is cleared.
        val tagHighlights = weekCheckIns.mapToTag()
            .onEach { if (it == null) selectedFeeling.value = null }
            .stateInWhileSubscribed(viewModelScope, null)
        uiState = GallaLiaUiState(
            gallaLiaPages = feelingFilters,
            selectedWeekDates = selectedWeekDates,
            selectedFeeling = selectedFeeling,
            checkinCount = checkInCount,
            entries = entries,
            emojis = emojis,
            firstTimeMood = firstTimeMood,
            selectedMilestone = selectedMilestone,
            titleResId = titleResId,
            highlights = highlights,
            selectedIsoWeekEntries = selectedIsoWeekEntries,
            milestoneHighlights = milestoneHighlights,
            tagHighlights = tagHighlights,
            onFinishReview = ::onFinishReview,
        )

        // Unlike the onEach on entries, which runs only while the UI subscribes, this collector
        // keeps checkInCount current for the whole life of viewModelScope.
        viewModelScope.launch(uiContext) {
            weekCheckIns.collect { checkInCount.value = it.size }
        }
        // An empty week clears the selected feeling before PeakHourCollector gets the list and
        // this view model.
        weekCheckIns.onEach { checkIns ->
            if (checkIns.isEmpty()) selectedFeeling.value = null
            PeakHourCollector(checkIns, this@GallaLiaViewModel).run()
        }.launchIn(viewModelScope)
        // Clearing highlights triggers this combine again with an empty list, which fails the
        // check, so the write does not repeat.
        combine(selectedIsoWeekEntries, highlights
        ) { count, pages ->
            if (count == 0 && pages.isNotEmpty()) {
                highlights.value = emptyList()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Finish the review and leave the screen
     */
    private fun onFinishReview() {
        popBackStack()
    }
    companion object {
        /**
         * Must stay ascending, because lastOrNull with <= relies on it to find the largest
         * milestone reached.
         */
        @JvmField
        val milestones = listOf(10, 25, 50, 100, 150, 250, 500, 1000)
    }
}
