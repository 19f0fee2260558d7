/*
 * Holds a group membership record: name, image path, acceptance flag, check-in count and
 * timestamps.
 */
package org.lanmenia.telviren.data.remote.model

import java.util.Date
import com.google.firebase.Timestamp

/**
 * Both timestamps default to the time this object is constructed.
 */
data class GroupMembershipRemote(
    val id: String = "",
    val name: String = "",
    val imagePath: String = "",
    val accepted: Boolean = false,
    val checkInCount: Int = 0,

    val createdAt: Timestamp = Timestamp(Date()),
    val modifiedAt: Timestamp = Timestamp(Date())
)
