/*
 * Holds one tool rating document, whose ID Firestore fills into documentId through @DocumentId.
 */
package org.lanmenia.telviren.data.remote.model

import java.util.Date

import com.google.firebase.firestore.DocumentId

import com.google.firebase.Timestamp

data class ToolsRatingRemote(
    @DocumentId
    val documentId: String = "",
    val createdAt: Timestamp = Timestamp(Date()),
    val helpfulness: Int = 1,
    val toolCategoryName: String = "",
    val toolName: String = "",
    val version: Int = 1,
)
