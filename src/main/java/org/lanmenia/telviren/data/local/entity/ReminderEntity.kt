/*
 * Stores a reminder's id, time and notification type, normal by default.
 */
package org.lanmenia.telviren.data.local.entity

data class ReminderEntity(
    val id: Int = 0,
    val time: Long = 0,
    val type: NotificationType = NotificationType.NORMAL,
)
