/*
 * Serializable flag isGallaLiaNotificationsEnabled, decoded as false when the stored data lacks
 * it.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable

@Serializable
data class NotificationSettings(
    val isGallaLiaNotificationsEnabled: Boolean = false,
)
