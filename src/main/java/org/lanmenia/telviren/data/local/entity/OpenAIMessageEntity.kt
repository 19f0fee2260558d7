/*
 * A chat message with a role, linked to a check-in id. The id defaults to 0 and createdAt to the
 * construction time.
 */
package org.lanmenia.telviren.data.local.entity

import androidx.annotation.Keep
import app.remote2.ChatRole
import java.time.OffsetDateTime

@Keep
data class OpenAIMessageEntity(
    val id: Long = 0,
    val role: ChatRole,
    val prompt: String,
    val checkInId: Long,
    val createdAt: OffsetDateTime = OffsetDateTime.now())
