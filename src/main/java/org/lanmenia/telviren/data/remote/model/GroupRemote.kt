/*
 * Maps a Firestore group document; every field has a default so the SDK can construct it without
 * arguments.
 */
package org.lanmenia.telviren.data.remote.model

import java.util.Date
import com.google.firebase.firestore.DocumentId
import com.google.firebase.Timestamp

/**
 * documentId is filled from the document's ID rather than a stored field, and both timestamps
 * default to construction time.
 */
data class GroupRemote(
    @DocumentId
    val documentId: String = "",
    val name: String = "",
    val memberIds: List<String> = emptyList(),
    val membership: Map<String, GroupMembershipRemote> = emptyMap(),
    val checkIns: Map<String, GroupCheckInRemote>? = emptyMap(),
    val createdAt: Timestamp = Timestamp(Date()),
    val modifiedAt: Timestamp = Timestamp(Date())
)
