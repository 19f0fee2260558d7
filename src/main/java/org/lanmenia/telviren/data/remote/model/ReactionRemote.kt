/*
 * Holds a reaction whose reactionId defaults to a fresh random UUID, so each instance built
 * without one gets a different value.
 */
package org.lanmenia.telviren.data.remote.model

import java.util.UUID

data class ReactionRemote(
    val id: String = "",
    val reactionId: String = UUID.randomUUID().toString(),
    val emoji: String? = "",
    val text: String? = "",
)
