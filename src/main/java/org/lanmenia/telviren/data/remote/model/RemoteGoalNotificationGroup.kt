/*
 * Holds the notifications for one goal item. @DocumentId puts the Firestore document's ID into
 * goalItemId.
 */
package org.lanmenia.telviren.data.remote.model

import com.google.firebase.firestore.DocumentId

data class RemoteGoalNotificationGroup(
    @DocumentId
    val goalItemId: String = "",
    val notifications: List<RemoteNotification> = listOf()
)
