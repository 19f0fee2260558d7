/*
 * Serializable sharing preferences, defaulting to alwaysAskToShare on, no friends and ONLY_FEELING
 * mode.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode

/**
 * oneOffShareSettings defaults to null, so a missing one-off choice decodes as null.
 */
@Serializable
data class SharingPreferences(
    val alwaysAskToShare: Boolean = true,
    val sharedUidFriends: List<String> = emptyList(),
    val lastShareMode: ShareCheckInMode = ShareCheckInMode.ONLY_FEELING,
    val oneOffShareSettings: OneOffShareSettings? = null,
)
