/*
 * Builds the day-streak screen state from the check-in history, alongside the check-in count and a
 * back action. Each emitted list becomes a map from date key to DayStreakState. Every calendar day
 * from the earliest check-in through today is seeded empty, then days with check-ins are overlaid
 * with their distinct moods and category colors. The whole map is rebuilt for each list, with no
 * state kept between emissions.
 */
package org.lanmenia.telviren.screens.streaks.day

import kotlinx.coroutines.flow.distinctUntilChanged
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.CheckInRepository
import app.util.BaseViewModel
import app.share.stateInWhileSubscribed
import androidx.lifecycle.viewModelScope
import dates.formatAs
import app.streak.ReverseStringComparator as DateKeyComparator
import app.streak.DayIncrementer
import app.streak.DayStreakState
import app.streak.DayStreakUiState
import app.theme.moodColor
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.TreeMap
import java.util.stream.Collectors
import java.util.stream.Stream
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

class DayStreakViewModel (
    checkInRepository: CheckInRepository,
): BaseViewModel<Unit>(), NavigationHost by NavEventSender() {
    // Data flows
    val streaks : DayStreakUiState = run{
        // distinctUntilChanged skips rebuilding when a list equals the previous one, and the
        // shared state starts as an empty map.
        val model = StreakFlow(checkInRepository.observeCheckInsWithDetails().distinctUntilChanged(),this)
            .stateInWhileSubscribed(viewModelScope, mapOf())
        val times = checkInRepository.observeCheckInCount().stateInWhileSubscribed(viewModelScope,0)

        DayStreakUiState(times, model) {
            popBackStack()
        }
    }

    /**
     * Each collection sends every upstream list through a new StreakCollector.
     */
    private class StreakFlow(
        private val upstream: Flow<List<CheckInAndDetails>>,
        private val model: DayStreakViewModel
    ) : Flow<Map<String, DayStreakState>> {
        override suspend fun collect(collector: FlowCollector<Map<String, DayStreakState>>) {
            upstream.collect(StreakCollector(collector,model))
        }
    }

    private class StreakCollector(
        private val downstream: FlowCollector<Map<String,DayStreakState>>,
        private val model: DayStreakViewModel
    ) : FlowCollector<List<CheckInAndDetails>> {
        override suspend fun emit(value: List<CheckInAndDetails>) {
            // With no check-ins the result is an empty map, and the date arithmetic below is
            // skipped.
            downstream.emit(if(value.isEmpty()) mapOf() else {
                // The last element is taken as the earliest check-in, so the seeded range is only
                // right when lists arrive newest first.
                val first = value.last().checkIn.localCreatedAt
                // The current instant is moved into the device zone so its calendar date lines up
                // with the local creation dates.
                val now = OffsetDateTime.now().atZoneSameInstant(ZoneId.systemDefault()).toOffsetDateTime()

                // Adding a day makes today count. Example: first on Mon and now on Wed
                // gives 3 calendar days up to Thu, so Mon, Tue and Wed.
                val number = abs(ChronoUnit.DAYS.between(
                    first.toLocalDate(),now.toLocalDate().plusDays(1))
                )
                // Starting from first, this repeatedly applies DayIncrementer and keeps number
                // values, then reverses them.
                val dateChain = Stream.iterate(first, DayIncrementer()).limit(number).collect(
                    Collectors.toList()
                ).reversed()
                // seed with every day from the first check in through today
                val defaultStreakDates = dateChain.map { Pair(
                    it.formatAs("yyyy-MM-dd"),
                    DayStreakState(it.formatAs("EEE MMM d"))
                ) }.toMap()

                // actual map of moods to days
                val actualStreakMap = value.groupBy { it.checkIn.dailyDate }.mapValues {
                    val moods = it.value.map {
                        listOf(it.mood, it.secondMood)
                    }.flatten()
                        .filterNotNull()
                        .distinct()
                    // Keying by color merges categories that share a color, and the later mood's
                    // category wins that entry.
                    val categoriesByColor = moods.associate { moodColor(it.moodCategory) to it.moodCategory }
                    // a single category is shown as a gradient of its own colors
                    val colors = if (categoriesByColor.size == 1) {
                        val category = categoriesByColor.entries.first().value
                        listOf(category.colors.first(), category.colors.last())
                    } else {
                        categoriesByColor.keys.toList()
                    }
                    // The label comes from the day's first check-in in list order, and colors and
                    // moods are both reversed.
                    DayStreakState(it.value.first().checkIn.localCreatedAt.formatAs("EEE MMM d"), colors.reversed(), moods.reversed())
                }

                // unionize with precedence
                TreeMap<String, DayStreakState>(DateKeyComparator<String>()).let{ t ->
                    t.putAll(defaultStreakDates)
                    // Putting these second replaces a seed only when a dailyDate string equals its
                    // yyyy-MM-dd key. Otherwise both entries stay.
                    t.putAll(actualStreakMap)
                    t
                }
            } )
        }
    }
}
