package app.time

import android.content.Context
import app.events.Clock
import app.mood.IconBadge
import app.mood.IconShape
import app.mood.MoodFactory
import app.pkg.ColorUtils
import app.util.RelativeUnit
import org.lanmenia.telviren.R
import timing.MillisSource
import com.google.android.gms.internal.measurement.zzmz
import java.io.FileNotFoundException
import java.io.IOException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import storage.Encoder2
import storage.Storage
import threads.NamedThreadFactory
import okio.FileSystem
import okio.Path

/**
 * Provides utility functions for converting between absolute and relative time representations.
 *
 * This covers relative units such as seconds, minutes, hours, or days, as well as converting
 * timestamps to [LocalDateTime].
 */
class TimeUtils(
    @JvmField val kind: Int
) : Clock, MillisSource {
    override fun currentTime() = System.currentTimeMillis()
    /**
     * Kind 4 returns zzp() as is; every other kind returns zzad() converted to Int.
     */
    override fun value(): Any = when (kind) {
        4 -> zzmz.zzp()
        else -> zzmz.zzad().toInt()
    }
    companion object {
        var encoder: Encoder2<String>? = null
        var registry: Registry? = null
        var executor: Executor? = null
        var primaryStore: Storage<String?>? = null
        var secondaryStore: Storage<String?>? = null

        /**
         * Creates a fixed-size thread pool scaled to the device's available processors.
         *
         * The pool size is determined as:
         * `max(2, min(processors - 1, 4))`, ensuring at least 2 threads and never more than 4.
         *
         * @param isDaemon Flag handed to the thread factory.
         * @return A configured fixed thread pool instance.
         */
        fun createThreadPool(isDaemon: Boolean): ExecutorService {
            val threadFactory = NamedThreadFactory(isDaemon)
            // The pool has between 2 and 4 threads. With 8 processors, min(7, 4) = 4; with 2
            // processors, min(1, 4) = 1 and max raises it to 2.
            return Executors.newFixedThreadPool(
                max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                threadFactory
            )
        }

        /**
         * Deletes the contents of the directory at [path], recursing into subdirectories.
         *
         * Children will continue to be deleted even if some operations fail, but the overall deletion is considered to
         * have failed if any operations fail.
         *
         * @throws IOException if any delete operations fail.
         */
        fun deleteRecursively(fileSystem: FileSystem, path: Path) {
            val children = try {
                fileSystem.list(path)
            } catch (_: FileNotFoundException) {
                // A missing directory has nothing to delete, so this returns without error.
                return
            }
            // Only the first IOException is kept. Every remaining child is still attempted, and
            // later exceptions are dropped.
            var firstIoe: IOException? = null
            for (child in children) {
                try {
                    // Recursion runs before c(child), so the child's own contents are removed
                    // before the child itself.
                    if (fileSystem.metadata(child).isDirectory) {
                        deleteRecursively(fileSystem, child)
                    }
                    fileSystem.delete(child)
                } catch (ioe: IOException) {
                    if (firstIoe == null) {
                        firstIoe = ioe
                    }
                }
            }
            if (firstIoe != null) {
                throw firstIoe
            }
        }

        /**
         * Creates the [IconBadge] for the "thoughtful" mood.
         *
         * This badge uses the [IconShape.Rounded] shape.
         *
         * @return An [IconBadge] representing a thoughtful mood.
         */
        fun createThoughtfulBadge(): IconBadge {
            val defaultIcon = MoodFactory.defaultMood
            val iconShape = IconShape.Rounded
            val themeMainColorSoft = ColorUtils.colorOf(4285266857L)
            return IconBadge(
                2131231817,
                themeMainColorSoft,
                iconShape,
                "thoughtful"
            )
        }

        /**
         * Calculates the number of full hours since the given timestamp.
         *
         * The provided [date] (in milliseconds since the Unix epoch) is compared to the current
         * system time in the system default time zone.
         *
         * The calculation:
         * 1. Converts current time to a [LocalDateTime] using the system's default time zone.
         * 2. Converts it to an [Instant] and then to a timestamp in milliseconds.
         * 3. Subtracts [date] from the current timestamp to get the difference in milliseconds.
         * 4. Converts the difference to seconds, then minutes, and finally to full hours.
         *
         * @param date The timestamp in milliseconds since the Unix epoch to compare against the current time.
         * @return The number of full hours since [date].
         */
        fun hoursSince(date: Long): Long {
            val localDateTime = LocalDateTime.now(ZoneId.systemDefault())
            val zonedDateTime: ZonedDateTime = localDateTime.atZone(ZoneId.systemDefault())
            val instant: Instant = zonedDateTime.toInstant()
            // Integer division truncates toward zero. For example, 5,400,000 ms gives 1 hour. A
            // future date gives a negative or zero count.
            return (instant.toEpochMilli() - date) / 1000 / 60 / 60
        }

        /**
         * Determines the largest time unit that the absolute difference between the given timestamp
         * and the current time *fully accommodates*.
         *
         * The returned unit represents the highest whole amount (seconds, minutes, hours, or days)
         * that fits within the elapsed time between [date] and now.
         *
         * @param date The timestamp in milliseconds since the Unix epoch to compare against the current time.
         * @return A [Pair] where [Pair.first] is the [RelativeUnit], and
         * [Pair.second] is the number of whole units.
         */
        fun relativeTimeParts(date: Long): Pair<RelativeUnit, Long> {
            val localDateTime = LocalDateTime.now(ZoneId.systemDefault())
            val zonedDateTime: ZonedDateTime = localDateTime.atZone(ZoneId.systemDefault())
            val instant: Instant = zonedDateTime.toInstant()
            val currentTime = instant.toEpochMilli()
            // Because abs is taken, past and future timestamps with the same distance from now
            // yield the same unit and count.
            val timeDifference = abs(currentTime - date)
            val seconds = timeDifference / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            val days = hours / 24
            // Units are tested smallest first, so the first one under its limit wins. For example,
            // 90,000,000 ms is 90,000 s, 1,500 min and 25 h, which gives DAYS with a count of 1.
            return when {
                seconds < 60 -> RelativeUnit.SECONDS to seconds
                minutes < 60 -> RelativeUnit.MINUTES to minutes
                hours < 24 -> RelativeUnit.HOURS to hours
                else -> RelativeUnit.DAYS to days
            }
        }

        /**
         * Formats the relative time difference between the current time and the given [date]
         * as a human-readable string.
         *
         * The unit is taken from quantity strings, so it follows the plural rules of the current locale.
         *
         * If the time difference is zero seconds, a localized fallback (`date_zero`) is returned instead.
         *
         * @param context The [Context] used to retrieve localized string resources.
         * @param date The timestamp in milliseconds since the Unix epoch to compare against the current time.
         * @return A localized string describing how long ago the given [date] occurred.
         */
        fun formatRelativeTime(context: Context, date: Long): String {
            val (unit, value) = relativeTimeParts(date)
            // The quantity lookup and the format argument both take an Int, so the Long count is
            // narrowed here.
            val valueInt = value.toInt()
            val resourceUnit = when (unit) {
                RelativeUnit.SECONDS -> context.resources.getQuantityString(
                    R.plurals.time_units_seconds,
                    valueInt
                )

                RelativeUnit.MINUTES -> context.resources.getQuantityString(
                    R.plurals.time_units_minutes,
                    valueInt
                )

                RelativeUnit.HOURS -> context.resources.getQuantityString(
                    R.plurals.time_units_hours,
                    valueInt
                )

                RelativeUnit.DAYS -> context.resources.getQuantityString(
                    R.plurals.time_units_days,
                    valueInt
                )
            }
            // A difference under one second shows date_zero instead. The unit string computed
            // above goes unused in that case.
            val formatted = if (unit == RelativeUnit.SECONDS && value.toInt() == 0) {
                context.resources.getString(R.string.date_zero)
            } else {
                // time_ago receives the count first and the plural-correct unit second.
                context.resources.getString(R.string.time_ago, valueInt, resourceUnit)
            }
            return formatted
        }

        /**
         * Convert the given timestamp (in milliseconds since Unix epoch) to a [LocalDateTime].
         *
         * @param date The timestamp in milliseconds since the Unix epoch (UTC).
         * @return A [LocalDateTime] representing the given time, in the system's default time zone.
         */
        fun toLocalDateTime(date: Long): LocalDateTime {
            // The zone is read at each call, so the same timestamp can give a different result
            // after the device zone changes.
            val localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneId.systemDefault())
            return localDateTime
        }

        /**
         * Gets a human-readable name for the given granularity value.
         */
        fun granularityName(granularity: Int): String = when (granularity) {
            // Only 0, 1 and 2 are accepted; any other value throws IllegalArgumentException.
            0 -> "GRANULARITY_PERMISSION_LEVEL"
            1 -> "GRANULARITY_COARSE"
            2 -> "GRANULARITY_FINE"
            else -> throw IllegalArgumentException()
        }
    }
}
