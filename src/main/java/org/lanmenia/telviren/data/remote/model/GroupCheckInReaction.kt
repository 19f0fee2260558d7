package org.lanmenia.telviren.data.remote.model

import java.util.Date
import java.util.UUID
import z8.l_2

/**
 * Every field has a default; each default build gets a fresh random id and the current time.
 */
data class GroupCheckInReaction(
    val id: String = UUID.randomUUID().toString(),
    val checkInId: String = "",
    val createdAt: l_2 = l_2(Date()),
    val reaction: ReactionRemote = ReactionRemote(),
)
