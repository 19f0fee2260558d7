package app.time

import app.mood2.DateArrayUtils
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** The week helpers the AI week in review calls as plain functions (local time zone). */
fun toEpochMillis(dateTime: LocalDateTime): Long = DateArrayUtils.toEpochMillis(dateTime)

fun epochMillisToLocalDateTime(millis: Long): LocalDateTime =
    Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDateTime()

fun startOfIsoWeek(dateTime: LocalDateTime): LocalDateTime = DateArrayUtils.startOfIsoWeek(dateTime)

fun endOfIsoWeek(dateTime: LocalDateTime): LocalDateTime = DateArrayUtils.endOfIsoWeek(dateTime)

fun formatDateTime(dateTime: LocalDateTime, pattern: String): String = DateArrayUtils.formatDateTime(dateTime, pattern)
