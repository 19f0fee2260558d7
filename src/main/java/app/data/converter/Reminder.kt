/*
 * Holds a reminder's id and time of day; the type defaults to NORMAL.
 */
package app.data.converter

import java.time.LocalTime

import org.lanmenia.telviren.data.local.entity.NotificationType

data class Reminder(
    val id: Int,
    val time: LocalTime,
    val type: NotificationType = NotificationType.NORMAL
)
