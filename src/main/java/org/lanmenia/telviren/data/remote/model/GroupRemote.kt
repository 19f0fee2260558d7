package org.lanmenia.telviren.data.remote.model

import java.util.Date
import k9.d_2
import z8.l_2

/**
 * Every field has a default, so a no-argument constructor exists; both timestamps default to
 * construction time. Unlike the other collections, checkIns can be null.
 */
data class GroupRemote(
    @d_2
    val documentId: String = "",
    val name: String = "",
    val memberIds: List<String> = emptyList(),
    val membership: Map<String, GroupMembershipRemote> = emptyMap(),
    val checkIns: Map<String, GroupCheckInRemote>? = emptyMap(),
    val createdAt: l_2 = l_2(Date()),
    val modifiedAt: l_2 = l_2(Date())
)
