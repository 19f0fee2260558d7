/*
 * Builds the state for a weekly review screen from a "date" navigation argument that picks one ISO
 * week. The week's check-ins are observed once and turned into insights, mood icons, a 7×7 grid of
 * mood spots and per-day overflow counts. Each of these is a StateFlow shared only while
 * subscribed. Insights are requested again for every new check-in list, and any earlier request is
 * cancelled. All flows and callbacks go to the UI in one AiGallaLiaUiState, and the callbacks log
 * analytics and send navigation events through the delegated NavigationHost.
 */
package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.checkin.CheckInRoute
import checkin.detail.nav.CheckInDetailDestination
import app.insights.InsightsRepository
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.remote2.Resource
import app.repository.CheckInRepository
import app.share.stateInWhileSubscribed
import app.checkins.CheckInRepository as SharedCheckInRepository
import app.time.endOfIsoWeek
import app.time.epochMillisToLocalDateTime
import app.time.formatDateTime
import app.time.startOfIsoWeek
import app.time.toEpochMillis
import app.util.BaseViewModel
import app.util.MoodIconMapper.moodIconForMoods
import app.minotix.AiGallaLiaUiState
import app.minotix.GridSpot
import app.minotix.toDecimalHours
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.math.abs

/**
 * navigateTo and the other NavigationHost members are delegated to a NavEventSender that each view
 * model instance creates for itself.
 */
class AiGallaLiaViewModel(
    private val checkInRepository: CheckInRepository,
    insightsRepository: InsightsRepository,
    private val log: AnalyticsLogger,
    private val sharedCheckInRepository: SharedCheckInRepository, savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    // A missing, unparsable or zero "date" argument falls back to the current time
    private val dateMillis by lazy {
        savedStateHandle.get<Any>("date").toString()
            .toLongOrNull()?.takeIf { it != 0L }
            ?: toEpochMillis(LocalDateTime.now())
    }
    private val selectedDateTime : LocalDateTime by lazy { epochMillisToLocalDateTime(dateMillis) }
    /**
     * Only the calendar dates of the week bounds are kept, so the range query below filters by
     * whole days around the selected moment.
     */
    private val startOfWeekDate : LocalDate by lazy { startOfIsoWeek(selectedDateTime).toLocalDate() }
    private val endOfWeekDate : LocalDate by lazy { endOfIsoWeek(selectedDateTime).toLocalDate() }

    /**
     * The pattern "MMM \nd" puts the month abbreviation and the day number on separate lines; both
     * labels are computed once and never updated here.
     */
    val startOfWeekLabel = MutableStateFlow(formatDateTime(startOfIsoWeek(selectedDateTime), "MMM \nd"))
    val endOfWeekLabel = MutableStateFlow(formatDateTime(endOfIsoWeek(selectedDateTime), "MMM \nd"))

    /**
     * The bounds are passed as LocalDate.toString() values, which are ISO yyyy-MM-dd strings;
     * until the repository emits, subscribers see an empty list.
     */
    val weeklyCheckIns = checkInRepository.observeCheckInsInRange(startOfWeekDate.toString(), endOfWeekDate.toString())
        .stateInWhileSubscribed(viewModelScope, emptyList())

    val insightsLoading = MutableStateFlow(false)
    /**
     * flatMapLatest cancels the running insights request whenever a new check-in list arrives, so
     * only the latest week data is analysed; subscribers see Resource.Loading until the first
     * emission.
     */
    val weeklyInsights = weeklyCheckIns.flatMapLatest { checkIns ->
        insightsRepository.getInsights(checkIns, startOfWeekDate)
            .onEach { insight ->
                if (insight is Resource.Success) {
                    // setIntroAnimationComplete sets the same flag; nothing in this class sets it
                    // back to false.
                    insightsLoading.update { true }

                    log.logEvent(AnalyticsEvent.WEEKLY_REVIEW_LOADED, mapOf(
                        "num_insights" to insight.data.size.toString(),
                        "num_checkins" to checkIns.size.toString(),
                    ))

                }
            }
    }.flowOn(Dispatchers.IO)
        .stateInWhileSubscribed(viewModelScope, Resource.Loading)

    private val moodsState =
        weeklyCheckIns.map { checkIns -> checkIns.flatMap { it.listMoods } }
            .stateInWhileSubscribed(viewModelScope, emptyList())
    /**
     * Seeded from moodsState.value, which is still the empty initial list at construction; the
     * init block below keeps it current.
     */
    val moodChoices = MutableStateFlow(moodIconForMoods(moodsState.value))

    init {
        // This block must stay below moodsState's declaration, because initialisers run top to
        // bottom and would otherwise read a null property. Collecting in viewModelScope keeps
        // moodsState subscribed for the whole life of the view model, not only while the UI
        // watches.
        viewModelScope.launch {
            moodsState.collect { moods -> moodChoices.value = moodIconForMoods(moods) }
        }
    }

    /**
     * Seven consecutive days from startOfWeekDate, each with seven empty slots. mutableMapOf keeps
     * insertion order, and the flattening below relies on that order.
     */
    val hourlyMoodsByDay = mutableMapOf<LocalDate, List<GridSpot?>>().apply {
        for (daysFromToday in 0..6) {
            val currentDate = startOfWeekDate.plusDays(daysFromToday.toLong())
            put(currentDate, arrayOfNulls<GridSpot>(7).toList())
        }
    }
    /**
     * Places each day's check-ins, in time order, into seven fixed slots, then flattens the week
     * into a 49-entry list.
     */
    val hourlyMoodPoints = weeklyCheckIns
        .map { checkIns ->
            val checkInsByDay: Map<LocalDate, List<CheckInAndDetails>> =
                checkIns.groupBy { it.checkIn.localCreatedAt.toLocalDate() }
            val result = checkInsByDay.mapValues { day ->
                val checkInGridSpots: List<GridSpot> = day.value
                    .sortedBy { it.checkIn.localCreatedAt }
                    .map {
                        GridSpot(
                            it.checkIn.localCreatedAt.toLocalTime(),
                            it.mood,
                            it.secondMood
                        )
                    }
                val fixedGridSlots = listOf(
                    LocalTime.of(4, 0),
                    LocalTime.of(7, 0),
                    LocalTime.of(10, 0),
                    LocalTime.of(13, 0),
                    LocalTime.of(16, 0),
                    LocalTime.of(19, 0),
                    LocalTime.of(22, 0)
                )
                // These are the same hours as fixedGridSlots, as plain numbers; index i means the
                // same slot in both lists.
                val fixedGridTimes = listOf(4, 7, 10, 13, 16, 19, 22)
                val result = arrayOfNulls<GridSpot>(7)
                // minBy returns the first slot on a tie, so a check-in exactly halfway between two
                // slots, such as 05:30, goes to the earlier one (index 0).
                checkInGridSpots.forEach { checkIn ->
                    val absToCheckInTime =
                        fixedGridSlots.minBy { fixed -> abs(fixed.toDecimalHours() - checkIn.createdAtTime.toDecimalHours()) }
                    val nearestTimeIndex =
                        fixedGridSlots.indexOf(absToCheckInTime)

                    val spotAtPosition = result[nearestTimeIndex]
                    if (spotAtPosition == null) {
                        result[nearestTimeIndex] = checkIn
                        return@forEach
                    }
                    val existingCheckInTime = spotAtPosition.createdAtTime.toDecimalHours()
                    // The list is sorted, so the newcomer is usually the later one; on equal times
                    // the newcomer counts as earlier.
                    val (earlier, later) = if (existingCheckInTime < checkIn.createdAtTime.toDecimalHours())
                        spotAtPosition to checkIn
                    else
                        checkIn to spotAtPosition

                    // If both early and late checks exist in the same grid slots, get farther check out of it
                    val emptyOnLeft =
                        (0..<nearestTimeIndex).firstOrNull { idx -> result[idx] == null }
                    val emptyOnRight =
                        (nearestTimeIndex + 1..<result.size).firstOrNull { idx -> result[idx] == null }

                    // At index 0 the left range is empty, and at index 6 the right one is. So the
                    // distance branch only runs for indices 1 to 5, where nearestTimeIndex ± 1 is
                    // always in bounds.
                    if (emptyOnLeft == null) {
                        result[nearestTimeIndex] = earlier
                        InsertCheckInRight(later, nearestTimeIndex, result)
                    } else if (emptyOnRight == null) {
                        result[nearestTimeIndex] = later
                        InsertCheckInLeft(earlier, nearestTimeIndex, result)
                    } else {
                        // Example, reading 06:00 as 6.0 and 07:30 as 7.5: both map to slot 7. The
                        // left distance is |4 − 6.0| = 2 and the right is |10 − 7.5| = 2.5, so
                        // 07:30 stays in slot 7 and 06:00 moves to slot 4.
                        val distanceToLeft =
                            abs(fixedGridTimes[nearestTimeIndex - 1] - earlier.createdAtTime.toDecimalHours())
                        val distanceToRight =
                            abs(fixedGridTimes[nearestTimeIndex + 1] - later.createdAtTime.toDecimalHours())
                        if (distanceToLeft < distanceToRight) {
                            result[nearestTimeIndex] = later
                            InsertCheckInLeft(earlier, nearestTimeIndex, result)
                        } else {
                            result[nearestTimeIndex] = earlier
                            InsertCheckInRight(later, nearestTimeIndex, result)
                        }
                    }
                }
                result.toList()
            }
            // The overlay works on a copy, so hourlyMoodsByDay stays untouched and days without
            // check-ins keep seven nulls; putAll on an existing key keeps that key's original
            // position.
            val mappedResult = hourlyMoodsByDay.toMutableMap().apply {
                putAll(result)
            }
            val values = mappedResult.values.toList()
            val flattenedList = mutableListOf<GridSpot?>()
            // align inner every 7 to make vertical then flatten
            for (i in 0..<mappedResult.size) {
                // The loop counts days but indexes slots, which works only while both counts are
                // seven. The output is slot-major: the first seven entries are each day's 04:00
                // slot, the next seven each day's 07:00 slot, and so on.
                flattenedList.addAll(values.map { it[i] })
            }
            flattenedList
        }
        .flowOn(Dispatchers.Default)
        .stateInWhileSubscribed(viewModelScope, emptyList())

    /**
     * Every day of the week starts with a null count; mapNotNull drops nothing here because every
     * pair is non-null.
     */
    private val checkInCountsByDay: Map<LocalDate, Int?> = (0..6)
        .mapNotNull { index ->
            val currentDate = startOfWeekDate.plusDays(index.toLong())
            currentDate to null
        }
        .toMap()

    val checkInCounts = weeklyCheckIns.map { list ->
        //take grouped items and overlay them over checkInCountsByDay times to return.
        val mappedResult = checkInCountsByDay.toMutableMap()
        // A day gets the number of check-ins beyond the seven grid slots, so 10 check-ins give 3
        // and 7 or fewer give null; the values keep the week's day order.
        list.groupBy { it.checkIn.localCreatedAt.toLocalDate() }
            .mapValues { group ->
                val result = if (group.value.size > 7) group.value.size - 7 else null
                result
            }
            .toMap().let {
                mappedResult.putAll(it)
            }
        mappedResult.values.toList()
    }.stateInWhileSubscribed(viewModelScope, emptyList())
    /**
     * The arguments are positional, so their order must match AiGallaLiaUiState's constructor.
     */
    val screenState =
        AiGallaLiaUiState(
            ::onFinishReview,
            ::navToCheckInDetailScreen,
            selectedDateTime,
            startOfWeekLabel,
            endOfWeekLabel,
            moodChoices,
            weeklyInsights,
            hourlyMoodPoints,
            checkInCounts,
            insightsLoading,
            ::setIntroAnimationComplete,
            ::logWeeklyInsightsFinished)

    /**
     * Used as the finish callback, but it logs WEEKLY_REVIEW_CANCELLED before returning to the
     * check-in route.
     */
    private fun onFinishReview() {
        log.logEvent(AnalyticsEvent.WEEKLY_REVIEW_CANCELLED, null)
        navigateTo(CheckInRoute.CHECK_IN_ROUTE.route, false)
    }

    private fun navToCheckInDetailScreen(checkInAndDetails: CheckInAndDetails) {
        log.logEvent(AnalyticsEvent.WEEKLY_REVIEW_CHECKIN_TAPPED, null)
        // Navigation runs only after saveCheckInDetails returns. If saving throws, the coroutine
        // stops, exceptionHandler receives the error and no navigation happens.
        viewModelScope.launch(exceptionHandler) {
            sharedCheckInRepository.saveCheckInDetails(checkInAndDetails)
            navigateTo(CheckInDetailDestination.createRoute(0, checkInAndDetails.id, false), false)
        }
    }

    /**
     * Raises insightsLoading, the same flag that a successful insights load raises.
     */
    private fun setIntroAnimationComplete() {
        insightsLoading.update { true }
    }

    private fun logWeeklyInsightsFinished() {
        log.logEvent(AnalyticsEvent.WEEKLY_REVIEW_FINISHED, null)
    }

    /**
     * Walks left from the crowded slot carrying a check-in. A free slot takes the carried item and
     * ends the walk. When the carried item is later than a slot's occupant, they swap, which keeps
     * the row ascending. If no free slot exists, whatever is still carried at index 0 is not
     * placed.
     */
    private fun InsertCheckInLeft(earlier: GridSpot, nearestTimeIndex: Int, result: Array<GridSpot?>) {
        var newCheckIn = earlier
        for (idx in nearestTimeIndex - 1 downTo 0) {
            val timeAtSlot = result.getOrElse(idx) { null }
            if (timeAtSlot == null) {
                result[idx] = newCheckIn
                break
            }
            val decimalTime = newCheckIn.createdAtTime.toDecimalHours()
            if (decimalTime > timeAtSlot.createdAtTime.toDecimalHours()) {
                val temp = newCheckIn
                newCheckIn = timeAtSlot
                result[idx] = temp
            }
        }
    }

    /**
     * This mirrors InsertCheckInLeft, walking right and swapping when the carried item is earlier.
     * Example: carrying 10:30 with 11:00 in the next slot and a free slot after it, 10:30 takes
     * the 11:00 slot and 11:00 moves into the free one. Anything still carried past the last slot
     * is not placed.
     */
    fun InsertCheckInRight(
        later: GridSpot,
        nearestTimeIndex: Int,
        result: Array<GridSpot?>
    ) {
        var newCheckIn = later
        for (idx in nearestTimeIndex + 1..<result.size) {
            val timeAtSlot = result.getOrElse(idx) { null }
            if (timeAtSlot == null) {
                result[idx] = newCheckIn
                break
            }
            val decimalTime = newCheckIn.createdAtTime.toDecimalHours()
            if (decimalTime < timeAtSlot.createdAtTime.toDecimalHours()) {
                val temp = newCheckIn
                newCheckIn = timeAtSlot
                result[idx] = temp
            }
        }
    }
}
