/*
 * Holds a notification's title and description as stored remotely.
 */
package org.lanmenia.telviren.data.remote.model

import org.lanmenia.telviren.data.models.GoalNotification

data class RemoteNotification(
    val title: String = "",
    val description: String = ""
) {
    /**
     * The remote record has no sent flag, so every converted GoalNotification starts with
     * previouslySent set to false.
     */
    fun toModel() = GoalNotification(
        title = title,
        description = description,
        previouslySent = false
    )
}
