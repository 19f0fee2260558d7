/*
 * Works out how many minutes of an activity a check-in at a given time covers, starting from
 * stored health data and, for the manual option, adding totals aggregated from Health Connect.
 * getTrackedMinutes picks a window through getDayRange or getSleepWindow, checks permissions with
 * hasPermissions, then reads the window's total with getDurationMinutes. Both windows end one
 * second after the given time and start from a timestamp the check-in repository normalizes. Reads
 * that fail come back as 0.
 */
package app.health.service

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.time.TimeRangeFilter
import android.os.Build
import app.checkin.describe.ActivitySource
import app.di2.InjectedApplication
import app.repository.CheckInRepository
import obvavia.HealthOption
import app.mood2.startOfDay
import app.mood2.toOffsetDateTime2 as toOffsetDateTime
import java.time.Instant
import java.time.LocalDateTime

class HealthDataRepository(
    private val repository: CheckInRepository,
    private val context: InjectedApplication
) : HealthConnectService {

    /**
     * The initializer throws for the two unusable statuses before building a client. A Kotlin lazy
     * whose initializer throws stays uninitialized, so the next access runs the status check
     * again.
     */
    private val healthConnectClient by lazy<HealthConnectClient> {
        val status = HealthConnectClient.getSdkStatus(context, "com.google.android.apps.healthdata")
        // 1: not supported here, 2: provider needs an update
        if (status == 1) {
            throw UnsupportedOperationException("SDK version too low or running in a profile")
        }
        if (status == 2) {
            throw IllegalStateException("Service not available")
        }
        HealthConnectClient.getOrCreate(context, "com.google.android.apps.healthdata")
    }

    // 3: available, 2: provider needs an update, anything else: unavailable
    override fun getAvailability(): Availability = when (HealthConnectClient.getSdkStatus(context, "com.google.android.apps.healthdata")) {
            3 -> Availability.AVAILABLE
            2 -> Availability.PROVIDER_REQUIRED
            else -> Availability.UNAVAILABLE
        }

    /**
     * Stored minutes from the latest health data before time, or 0 when there is none, come back
     * unchanged unless option is MANUAL and all of the source's permissions are granted. Only then
     * is the window's aggregate added, cast from Long to Int.
     */
    override suspend fun getTrackedMinutes(time: LocalDateTime, activitySource: ActivitySource, option: HealthOption): Int {
        val healthData = repository.getHealthDataBefore(time)
        var minutes = healthData?.getTime(activitySource) ?: 0
        if (option != HealthOption.MANUAL) {
            return minutes
        }
        val permissions = activitySource.permissions
        if (!hasPermissions(permissions)) {
            return minutes
        }
        val (start, end) = when (activitySource) {
            ActivitySource.SLEEP -> getSleepWindow(time)
            else -> getDayRange(time)
        }
        minutes += getDurationMinutes(start, end, activitySource).toInt()
        return minutes
    }

    override suspend fun hasPermissions(permissions: Set<String>): Boolean {
        if (availability != Availability.AVAILABLE) {
            return false
        } else if (permissions.isEmpty()) {
            return false
        } else {
            val granted = healthConnectClient.permissionController.getGrantedPermissions()
            return granted.containsAll(permissions)
        }
    }

    /**
     * The window runs from the later of local midnight and the normalized timestamp to one second
     * past time. For time 14:30, a timestamp of 09:00 gives 09:00 to 14:30:01, and one of 23:00
     * the day before gives 00:00 to 14:30:01.
     */
    suspend fun getDayRange(time: LocalDateTime): Pair<Instant, Instant> {
        val currentTime = time.toOffsetDateTime()
        val prev = repository.normalizeTimestamp(currentTime)
        val start = time.startOfDay().toOffsetDateTime()
        val end = time.toOffsetDateTime().plusSeconds(1)
        // No previous timestamp starts at midnight. One at or before midnight also starts at
        // midnight. A later one starts there.
        val actualStart = when {
            prev == null -> start
            !prev.isAfter(start) -> start
            else -> prev
        }
        return actualStart.toInstant() to end.toInstant()
    }

    suspend fun getSleepWindow(time: LocalDateTime): Pair<Instant, Instant> {
        val start = time.toOffsetDateTime()
        val previous = repository.normalizeTimestamp(time.minusDays(1).toOffsetDateTime())

        val prev = repository.normalizeTimestamp(start)
        val fallback = time.startOfDay().minusHours(12).toOffsetDateTime()
        // A normalized timestamp before time starts the window there, and one at or after time
        // shrinks it to a single second. With no timestamp, the one normalized from a day earlier
        // is used, or else noon of the previous day: for time 07:00 with neither, the window is
        // 12:00 the day before to 07:00:01.
        val actualStart = when {
            prev != null && prev.isBefore(start) -> prev
            prev != null && (prev.isEqual(start) || prev.isAfter(start)) -> start
            else -> previous ?: fallback
        }
        val end = time.toOffsetDateTime().plusSeconds(1)
        return actualStart.toInstant() to end.toInstant()
    }

    suspend fun getDurationMinutes(start: Instant, end: Instant, activitySource: ActivitySource): Long {
        // Only STEPS, EXERCISE and SLEEP map to an aggregate metric. For STEPS, the value added is
        // the step count total.
        val types = when (activitySource) {
            ActivitySource.STEPS -> setOf(StepsRecord.COUNT_TOTAL)
            ActivitySource.EXERCISE -> setOf(ExerciseSessionRecord.EXERCISE_DURATION_TOTAL)
            ActivitySource.SLEEP -> setOf(SleepSessionRecord.SLEEP_DURATION_TOTAL)
            else -> null
        }
        if (availability != Availability.AVAILABLE || types == null) {
            return 0
        }

        var minutes = 0L
        try {
            // The client is read inside try. A throwing lazy initializer, a failed require for a
            // window whose start is not before its end, or a failed aggregate call all leave
            // minutes at 0.
            val client = healthConnectClient
            require(start < end) { "end time needs be after start time" }
            val request = AggregateRequest(types, TimeRangeFilter.between(start, end))
            val response = client.aggregate(request)

            minutes = when (activitySource) {
                ActivitySource.STEPS -> response[StepsRecord.COUNT_TOTAL] ?: 0L
                // Durations are cut down to whole minutes, so 95 minutes 40 seconds counts as 95.
                ActivitySource.EXERCISE -> response[ExerciseSessionRecord.EXERCISE_DURATION_TOTAL]?.toMinutes() ?: 0L
                ActivitySource.SLEEP -> response[SleepSessionRecord.SLEEP_DURATION_TOTAL]?.toMinutes() ?: 0L
                else -> 0L
            }
        } catch (e: Exception) {
            // Any failure while reading leaves the result at 0
        }
        return minutes
    }
}
