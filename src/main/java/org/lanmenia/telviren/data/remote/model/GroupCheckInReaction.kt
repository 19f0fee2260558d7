/*
 * Links a reaction to the check-in it belongs to, along with its creation time.
 */
package org.lanmenia.telviren.data.remote.model

import java.util.Date
import java.util.UUID
import com.google.firebase.Timestamp

/**
 * Each instance defaults to a fresh random UUID string and the current time.
 */
data class GroupCheckInReaction(
    val id: String = UUID.randomUUID().toString(),
    val checkInId: String = "",
    val createdAt: Timestamp = Timestamp(Date()),
    val reaction: ReactionRemote = ReactionRemote(),
)
