package org.lanmenia.telviren.data.remote.model

import java.util.Date
import z8.l_2

/**
 * Each timestamp default calls Date() separately, so createdAt and modifiedAt may differ slightly.
 */
data class GroupMembershipRemote(
    val id: String = "",
    val name: String = "",
    val imagePath: String = "",
    val accepted: Boolean = false,
    val checkInCount: Int = 0,

    val createdAt: l_2 = l_2(Date()),
    val modifiedAt: l_2 = l_2(Date())
)
