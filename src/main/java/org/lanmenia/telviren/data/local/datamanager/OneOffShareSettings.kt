/*
 * Serializable record of a single share choice, pairing picked friend ids with a check-in share
 * mode.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode

/**
 * Defaults are no friends and PRIVATE mode.
 */
@Serializable
data class OneOffShareSettings(
    val selectedFriendIds: List<String> = emptyList(),
    val shareCheckInMode: ShareCheckInMode = ShareCheckInMode.PRIVATE,
)
