/*
 * Extension functions on java.time that move a LocalDateTime to the bounds of its ISO week or day,
 * convert it through the device's default zone, or format it with a pattern. Array helpers wrap
 * System.arraycopy and java.util.Arrays. Their copy functions take a destination offset plus a
 * source start and an exclusive end, in varying parameter orders. The companion object re-exposes
 * the date extensions as static methods, and the class itself only reads the boot-relative clock.
 */
package app.mood2

import androidx.compose.ui.graphics.Color
import android.os.SystemClock
import app.mood.IconBadge
import app.mood.IconShape
import app.mood.MoodFactory
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.time.temporal.WeekFields
import java.util.Arrays
import java.util.Locale

/**
 * ISO weeks start on Monday, so a Thursday moves back to that week's Monday while its time of day
 * is kept.
 */
fun LocalDateTime.startOfIsoWeek(): LocalDateTime {
    var field = WeekFields.ISO.dayOfWeek()
    return with(field, field.range().minimum)
}

/**
 * The first attempt uses the default locale and the system zone. If it throws, the plain pattern
 * is tried, and a failure there propagates to the caller.
 */
fun LocalDateTime.formatDateTime(formatPattern: String): String {
    return try {
        format(DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault()).withZone(ZoneId.systemDefault()).withLocale(Locale.getDefault()))
    } catch (e: Exception) {
        format(DateTimeFormatter.ofPattern(formatPattern))
    }
}

/**
 * Moves forward to that week's Sunday and keeps the time of day.
 */
fun LocalDateTime.endOfIsoWeek(): LocalDateTime {
    var field = WeekFields.ISO.dayOfWeek()
    return with(field, field.range().maximum)
}

/**
 * Uses the offset the system zone has at this local time; a time inside a daylight-saving gap is
 * shifted forward by atZone.
 */
fun LocalDateTime.toOffsetDateTime2(): OffsetDateTime {
    var systemDefault = ZoneId.systemDefault()
    var zZone = atZone(systemDefault)
    return zZone.toOffsetDateTime()
}

/**
 * The result depends on the device's current default zone, so the same LocalDateTime can give
 * different millis on different devices.
 */
fun LocalDateTime.toEpochMillis(): Long {
    var systemDefault = ZoneId.systemDefault()
    var zZone = atZone(systemDefault)
    var instant = zZone.toInstant()
    return instant.toEpochMilli()
}

fun LocalDateTime.startOfDay(): LocalDateTime {
    return with(ChronoField.NANO_OF_DAY, LocalTime.MIDNIGHT.toNanoOfDay())
}

/**
 * A null pattern makes both ofPattern calls throw, so the exception reaches the caller.
 */
fun LocalDate.formatDate(s: String?): String {
    return try {
        format(DateTimeFormatter.ofPattern(s, Locale.getDefault()).withZone(ZoneId.systemDefault()).withLocale(Locale.getDefault()))
    } catch (e: Exception) {
        format(DateTimeFormatter.ofPattern(s))
    }
}

fun fillAllObjects(os: Array<Any?>, d: Any?) {
    fillObjects(os, d, 0, os.size)
}

/**
 * Returns a view backed by the array: set writes through, while add and remove throw
 * UnsupportedOperationException.
 */
fun <T> Array<out T>.asFixedList(): List<T> {
    return asList()
}

/**
 * Here i is the start and size the exclusive end; checkToIndex rejects an end past the array
 * before copyOfRange runs.
 */
fun copyByteRange(bs: ByteArray, i: Int, size: Int): ByteArray {
    checkToIndex(size, bs.size)
    var byteArray = Arrays.copyOfRange(bs, i, size)
    return byteArray
}

fun fillWithDefaultLongs(ls: LongArray) {
    var length = ls.size
    Arrays.fill(ls, 0, length, -9187201950435737472L)
}

/**
 * An end equal to the size is allowed.
 */
fun checkToIndex(i: Int, i1: Int) {
    if (i > i1) {
        throw IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i1 + ").")
    }
}

/**
 * Copies bs[i1 until i2] into bs1 starting at i. For example, copyBytes(src, 2, dst, 1, 4) writes
 * src[1..3] to dst[2..4].
 */
fun copyBytes(bs: ByteArray, i: Int, bs1: ByteArray, i1: Int, i2: Int) {
    System.arraycopy(bs, i1, bs1, i, i2 - i1)
}

fun fillObjects(os: Array<Any?>, d: Any?, i: Int, i1: Int) {
    Arrays.fill(os, i, i1, d)
}

fun copyObjects(os: Array<Any?>, i: Int, os1: Array<Any?>, i1: Int, i2: Int) {
    System.arraycopy(os, i1, os1, i, i2 - i1)
}

// i2 is a bit mask of the arguments left at their defaults
fun copyObjectsDefault(os: Array<Any?>, i: Int, os1: Array<Any?>, i1: Int, i2: Int) {
    // Flag 4 makes the source start 0, and flag 8 makes the end os.size. The destination offset is
    // always 0.
    copyObjects(os, 0, os1, if ((i2 and 4) != 0) 0 else i, if ((i2 and 8) != 0) os.size else i1)
}

fun copyInts(i: Int, i1: Int, i2: Int, ints1: IntArray, ints2: IntArray) {
    System.arraycopy(ints1, i1, ints2, i, i2 - i1)
}

// i2 is a bit mask of the arguments left at their defaults
fun copyIntsDefault(i: Int, i1: Int, i2: Int, ints1: IntArray, ints2: IntArray) {
    // Flag 2 makes the destination offset 0, and flag 8 makes the end ints1.size. The source start
    // is always 0.
    copyInts(if ((i2 and 2) != 0) 0 else i, 0, if ((i2 and 8) != 0) ints1.size else i1, ints1, ints2)
}

fun copyObjectRange(os: Array<Any?>, i: Int, size: Int): Array<Any?> {
    checkToIndex(size, os.size)
    var copyOfRange = Arrays.copyOfRange(os, i, size)
    return copyOfRange
}

/**
 * Copies cs[i1 until i2] into cs1 starting at offset i.
 */
fun copyChars(cs: CharArray, cs1: CharArray, i: Int, i1: Int, i2: Int) {
    System.arraycopy(cs, i1, cs1, i, i2 - i1)
}

fun terrifiedTheme(): IconBadge {
    val defaultMood = MoodFactory.defaultMood
    return IconBadge(2131231815, Color(4293599807L), IconShape.Fill, "terrified")
}

open class DateArrayUtils {
    /**
     * Returns milliseconds since boot, including deep sleep, so it is not affected by changes to
     * the wall clock.
     */
    fun getTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /** The date helpers above, called as DateArrayUtils.x(dateTime) (from Java too). */
    companion object {
        @JvmStatic fun startOfIsoWeek(dateTime: LocalDateTime): LocalDateTime = dateTime.startOfIsoWeek()
        @JvmStatic fun endOfIsoWeek(dateTime: LocalDateTime): LocalDateTime = dateTime.endOfIsoWeek()
        @JvmStatic fun startOfDay(dateTime: LocalDateTime): LocalDateTime = dateTime.startOfDay()
        @JvmStatic fun toEpochMillis(dateTime: LocalDateTime): Long = dateTime.toEpochMillis()
        @JvmStatic fun formatDateTime(dateTime: LocalDateTime, pattern: String): String = dateTime.formatDateTime(pattern)
        /**
         * Same result as formatDateTime under a shorter name.
         */
        @JvmStatic fun format(dateTime: LocalDateTime, pattern: String): String = dateTime.formatDateTime(pattern)
    }
}
