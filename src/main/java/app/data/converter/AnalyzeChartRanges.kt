package app.data.converter

import java.util.Locale

// The names the analyze charts' tap handlers (app.ixmeren) and chart data use for the ranges a bar
// stands for.

/** The window's first and last day. */
val AnalyzeDate.start get() = startDate
val AnalyzeDate.end get() = endDate

/** The part of the day's label. */
val TimeOfDay.labelRes: Int get() = titleResId

/**
 * The local times the part of the day spans, both ends included ("HH:00:00" to "HH:59:59" of the
 * hour before [TimeOfDay.endHour]), as the check-ins list's time-of-day filter takes them.
 */
fun TimeOfDay.timeRange(): TimeOfFilter = TimeOfFilter(
    "%02d:00:00".format(Locale.ROOT, startHour),
    "%02d:59:59".format(Locale.ROOT, Math.floorMod(endHour - 1, 24)),
)

fun TimeOfDay.toTimeOfFilter(): TimeOfFilter = timeRange()

/** The range a bar of a time-of-day or day-of-week chart stands for. */
fun ZennoLinData.interval(): TimeOfFilter = type

/** The weekday number ("0" = Sunday) of a day-of-week filter, as the check-ins list takes it. */
val TimeOfFilter.key: String? get() = start

/** The range as text: a day number, or "start-end" for a time span. */
val TimeOfFilter.label: String? get() = if (end == null) start else "$start-$end"
