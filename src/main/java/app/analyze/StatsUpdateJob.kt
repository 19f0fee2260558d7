/*
 * Recomputes every analyze chart from one list of check-ins and writes each result into its own
 * state flow on the view model through updateAndGet. Every lambda ignores the previous value, so
 * each chart is rebuilt from scratch. Mood counts, time-of-day and weekday bars, sleep, exercise
 * and steps range summaries, and weather quadrant percentages are each derived independently of
 * one another.
 */
package app.analyze

import app.data.converter.CheckInQuadrant
import app.data.converter.HealthFilter as HealthRange
import app.data.converter.TimeOfDay
import java.time.ZoneId
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.updateAndGet
import moodlist.WeatherType
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

/**
 * One graph-refresh cycle: recomputes the state of every analyze graph from the given check-ins.
 */
internal class StatsUpdateJob(private val viewModel: AnalyzeViewModel) {
    fun update(checkIns: List<CheckInAndDetails>) {
        val listMoods = checkIns.flatMap { it.listMoods }
        viewModel.moodCounts.updateAndGet {
            // Counts moods per category and keeps the ten most frequent, highest first. The stable
            // sort keeps first-seen order among ties, and associate preserves that order in the
            // map.
            listMoods.groupingBy { it.moodCategory }.eachCount()
                .entries.sortedByDescending { it.value }.take(10)
                .associate { it.key to it.value }
        }

        viewModel.timeOfDayStats.updateAndGet { previous ->
            val groupedByTimeOfDay = checkIns.groupBy {
                // Buckets by the stored local creation time, whereas the weekday chart below
                // converts createdAt to the device's default zone.
                TimeOfDay.from(it.checkIn.localCreatedAt.toLocalTime())
            }
            // Every configured bucket yields an entry, even one with no check-ins; in that case
            // the list is null and the mapper reports zero check-ins.
            viewModel.timesOfDay.value.map { tod ->
                val tagCheckins = groupedByTimeOfDay[tod]
                groupMoodsByCategory(
                    tagCheckins,
                    mapStats = TimeBucketStatsMapper(timeBucket = tod, checkIns = tagCheckins)
                )
            }
        }

        viewModel.dayOfWeekStats.updateAndGet {
            val zoneId = ZoneId.systemDefault()
            val grouped = checkIns.groupBy { it.checkIn.createdAt.atZoneSameInstant(zoneId).dayOfWeek }
            viewModel.daysOfWeek.value.map { dayOfWeek ->
                val tagCheckins = grouped[dayOfWeek]
                groupMoodsByCategory(
                    tagCheckins,
                    mapStats = DayOfWeekStatsMapper(dayOfWeek = dayOfWeek, checkIns = tagCheckins)
                )
            }
        }

        viewModel.sleepStats.updateAndGet {
            // Only check-ins with a sleep time are grouped, each under the first range containing
            // its minutes; values outside every range fall under IntRange.EMPTY.
            buildSummaries(
                ranges = HealthRange.sleepRanges(),
                groupedByRange = checkIns.filter { it.checkInHealthData?.sleepTime != null }
                    .groupBy { checkInDetails ->
                        HealthRange.sleepRanges().firstOrNull { checkInDetails.checkInHealthData?.sleepTime?.let { minutes -> it.range.contains(minutes) } ?: false }?.range
                            ?: IntRange.EMPTY
                    }
            )
        }
        viewModel.exerciseStats.updateAndGet {
            buildSummaries(
                ranges = HealthRange.exerciseRanges(),
                groupedByRange = checkIns.filter { it.checkInHealthData?.exerciseTime != null }
                    .groupBy { checkInDetails ->
                        HealthRange.exerciseRanges().firstOrNull { checkInDetails.checkInHealthData?.exerciseTime?.let { minutes -> it.range.contains(minutes) } ?: false }?.range
                            ?: IntRange.EMPTY
                    }
            )
        }
        viewModel.stepsStats.updateAndGet {
            val stepRange = listOf(
                HealthRange.STEPS_LESS_2000,
                HealthRange.STEPS_3K_5K,
                HealthRange.STEPS_6K_9K,
                HealthRange.STEPS_BEYOND_10K
            )
            // Steps use this fixed four-range list, with the same first-match rule and
            // IntRange.EMPTY fallback as sleep and exercise.
            buildSummaries(
                ranges = stepRange,
                groupedByRange = checkIns.filter { it.checkInHealthData?.stepsData != null }
                    .groupBy { checkInDetails ->
                        stepRange.firstOrNull { checkInDetails.checkInHealthData?.stepsData?.let { steps -> it.range.contains(steps) } ?: false }?.range
                            ?: IntRange.EMPTY
                    }
            )
        }
        viewModel.weatherStats.updateAndGet {
            // Check-ins without weather info count as NONE and are then dropped, so only real
            // weather types get entries.
            checkIns
                .groupBy { it.weatherInfo?.weatherType ?: WeatherType.NONE }
                .mapValues { (_, value) -> value.map { it.listMoods.map { mood -> mood.moodCategory } } }
                .filterKeys { it != WeatherType.NONE }
                .mapValues {
                    val moodsList = it.value.flatten()
                    val map = moodsList.groupingBy { moodCategoryList -> moodCategoryList }.eachCount()
                    map.map { mood ->
                        val total = moodsList.size
                        // Each category's share of that weather's moods, rounded to a whole
                        // percent: 1 of 3 moods gives 33.33, stored as 33.0, so the shares may not
                        // total 100.
                        CheckInQuadrant(mood.key, ((mood.value.toFloat() / total) * 100).roundToInt().toFloat(), true)
                    }
                }
        }
    }
}
