package org.lanmenia.telviren.data.remote.model

import mapping.DocumentIdField

/**
 * A group without notifications defaults to an empty list rather than null.
 */
data class RemoteGoalNotificationGroup(
    @DocumentIdField
    val goalItemId: String = "",
    val notifications: List<RemoteNotification> = listOf()
)
