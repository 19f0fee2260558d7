/*
 * Holds one mood check-in record and converts check-in data for display, weekly summaries and
 * survey upload. CheckIn stores the creation instant with its offset, and derives local times and
 * a yyyy-MM-dd day key from the system zone. Extension functions on CheckInAndDetails flatten its
 * three tag lists into TagItems, which the survey map reuses. Other extension functions group
 * lists of check-ins into past ISO weeks.
 */
package org.lanmenia.telviren.data.local.entity

import androidx.annotation.Keep
import app.mood2.formatDateTime
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.UUID
import app.checkin.WeeklyModel
import app.mood2.endOfIsoWeek
import app.mood2.startOfDay
import app.mood2.startOfIsoWeek
import moodlist.TagItem
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.util.Locale

@Keep
data class CheckIn(
    val id: Long = 0L,
    val moodId: String,
    val secondMoodId: String? = null,
    val uuid: String = UUID.randomUUID().toString(),
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
    val comment: String = "",
    val photoUri: String = "",
    val audioRecordUri: String = "",
    val dailyDataId: String = createdAt.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime().formatDateTime("yyyy-MM-dd"),
    val lastSurveySyncAt: OffsetDateTime? = null,
) {
    /**
     * Lazy, so the system zone is read on first access and the result is cached for this instance;
     * the same holds for the two properties below.
     */
    val localCreatedAt: LocalDateTime by lazy {
        createdAt.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    }

    val localOffsetDateTime: OffsetDateTime by lazy {
        createdAt.atZoneSameInstant(ZoneId.systemDefault()).toOffsetDateTime()
    }

    /**
     * This is declared in the class body, so unlike dailyDataId it takes no part in equals,
     * hashCode or copy.
     */
    val dailyDate by lazy {
        localCreatedAt.formatDateTime("yyyy-MM-dd")
    }

    companion object {
        /**
         * These are sample instances. Preview1 takes every default, so its uuid and createdAt are
         * fixed when the companion object is first loaded.
         */
        val Preview1 = CheckIn(
            moodId = "0"
        )
        val Preview2 = CheckIn(
            id = 2L,
            moodId = "0",
            comment = "Woke up this morning feeling super playful! It was a beautiful day outside, and I decided to take my dog for a walk. We played fetch and ran around in the park, both of us having a blast. It's crazy how much fun you can have just by goofing around with your furry friend."
        )
        val Preview3 = CheckIn(
            id = 3L,
            moodId = "1",
            comment = "Woke up this morning feeling super playful! It was a beautiful day outside, and I decided to take my dog for a walk."
        )
    }
}

/**
 * A null receiver yields an empty list. Tags are ordered where, then what, then who, and each
 * result is marked isFromMoodList whatever its source.
 */
fun CheckInAndDetails?.getCheckInTags(): List<TagItem> {
    val locationTags = this?.whereTags ?: emptyList()
    val activityTags = this?.whatTags ?: emptyList()
    val withTags = this?.whoTags ?: emptyList()

    val customTags = locationTags + activityTags + withTags

    return customTags
        .map {
            TagItem(
                tagId = it.tagId,
                name = it.name,
                type = it.type,
                isFromMoodList = true,
                createdAt = it.createdAt
            )
        }
}

/**
 * Input order matters: groupBy keeps weeks in order of first appearance, and each week is
 * represented by its first element in that order. For example, a past week with 2 check-ins is
 * dropped and one with 3 yields a WeeklyModel, while current-week check-ins are excluded at any
 * count.
 */
fun List<CheckInAndDetails>.getWeeklyData(): List<WeeklyModel> {
    val weeklyDataList = mutableListOf<WeeklyModel>()
    val minimumCheckIns = 3

    val weeklyCheckInsMap = groupBy {
        it.checkIn.localCreatedAt.startOfIsoWeek().toLocalDate()
    }.filter { (weekStartDate, _) ->
        //filter current week
        weekStartDate != LocalDateTime.now(ZoneId.systemDefault()).startOfIsoWeek().toLocalDate()
    }

    // Loop through each week's data and process only those with at least 3 check-ins
    weeklyCheckInsMap.forEach { (_, weeklyCheckIns) ->
        if (weeklyCheckIns.size >= minimumCheckIns) {
            // first() cannot throw here, because groupBy never produces an empty group.
            val firstCheckIn = weeklyCheckIns.first()
            val localCreatedAt = firstCheckIn.checkIn.localCreatedAt

            val startOfWeek = localCreatedAt.startOfIsoWeek().startOfDay()
            // Last moment of the week's final day
            val endOfWeek = localCreatedAt.endOfIsoWeek()
                .with(ChronoField.NANO_OF_DAY, LocalTime.MAX.toNanoOfDay())
            // Last moment of the first check-in's day
            val endOfCheckInDay = localCreatedAt
                .with(ChronoField.NANO_OF_DAY, LocalTime.MAX.toNanoOfDay())

            weeklyDataList.add(
                WeeklyModel(
                    weeklyCheckIns = weeklyCheckIns,
                    date = endOfCheckInDay,
                    startDate = startOfWeek,
                    interval = "${startOfWeek.formatDateTime("MMM d")}-${endOfWeek.formatDateTime("MMM d")}"
                )
            )
        }
    }
    return weeklyDataList.toList()
}

fun CheckInAndDetails.toSurveyCheckIn(): Map<String, Any> {
    val checkInHealthData = this.checkInHealthData
    val healthValues = mutableMapOf<String, Any>()
    // Only non-null metrics become keys, so the health map is empty when checkInHealthData is
    // null.
    if (checkInHealthData?.exerciseTime != null) {
        healthValues["exerciseMinutes"] = checkInHealthData.exerciseTime
    }
    if (checkInHealthData?.sleepTime != null) {
        healthValues["sleepTime"] = checkInHealthData.sleepTime
    }
    if (checkInHealthData?.stepsData != null) {
        healthValues["stepsData"] = checkInHealthData.stepsData
    }
    val healthData = healthValues.toMap()

    // The trailing 'Z' is a literal with nine fraction digits. This formatter does not shift the
    // time to UTC, so the time is shifted first.
    val isoDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS'Z'", Locale.getDefault())
    // For example, an instant at 10:00+02:00 is written with hour 08 before the literal Z.
    val formattedCreatedAt = this.checkIn.createdAt.withOffsetSameInstant(ZoneOffset.UTC).format(isoDateFormatter)

    val formattedMoods = this.listMoods.map { mood ->
        mapOf(
            "id" to mood.id,
            "name" to mood.name
        )
    }

    // Names are sent as they are, and each type is reduced to its category.
    val formattedTags = getCheckInTags().map { tagItem ->
        val category = tagItem.type.category
        mapOf(
            "tagType" to category,
            "name" to tagItem.name
        )
    }

    return mapOf(
        "createdAt" to formattedCreatedAt,
        "id" to this.checkIn.uuid,
        "moods" to formattedMoods,
        "descriptionLength" to this.checkIn.comment.length,
        "tags" to formattedTags,
        "health" to healthData
    )
}

private const val MINIMUM_WEEKLY_CHECK_INS = 3

private const val MOCK_SHORT_TEXT =
    "Woke up this morning feeling super playful! It was a beautiful day outside, and I decided to take my dog for a walk."
/**
 * This repeats MOCK_SHORT_TEXT and adds two more sentences, matching Preview2's comment.
 */
private const val MOCK_LONG_TEXT =
    "Woke up this morning feeling super playful! It was a beautiful day outside, and I decided to take my dog for a walk. " +
            "We played fetch and ran around in the park, both of us having a blast. " +
            "It's crazy how much fun you can have just by goofing around with your furry friend."
