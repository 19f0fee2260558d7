package app.checkin.describe

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import java.text.NumberFormat
import org.lanmenia.telviren.R

/**
 * The kinds of data a check-in can carry besides the mood: sleep, steps and exercise (read from
 * Health Connect or entered by hand) and the weather. Sleep and exercise values are minutes.
 * The order is the value sheet's (EditTaskContent seeds by ordinal: exercise, sleep, then steps).
 */
enum class ActivitySource(val label: Int, val iconRes: Int, val permissions: Set<String>) {
    EXERCISE(
        R.string.check_in_options_exercise_title, R.drawable.checkin_bolt,
        setOf(HealthPermission.getReadPermission(ExerciseSessionRecord::class))
    ),
    SLEEP(
        R.string.check_in_options_sleep_title, R.drawable.checkin_duration,
        setOf(HealthPermission.getReadPermission(SleepSessionRecord::class))
    ),
    STEPS(
        R.string.check_in_options_steps_title, R.drawable.checkin_walking,
        setOf(HealthPermission.getReadPermission(StepsRecord::class))
    ),
    WEATHER(R.string.weather_title, R.drawable.ic_weather_temp_24sp, emptySet());

    /** Steps as a grouped count ("12,345"), minutes as hours and minutes ("7h 30m", "45m"). */
    fun formatValue(value: Int): String = when (this) {
        STEPS -> NumberFormat.getIntegerInstance().format(value)
        WEATHER -> "$value°"
        else -> if (value >= 60) "${value / 60}h ${value % 60}m" else "${value}m"
    }
}
