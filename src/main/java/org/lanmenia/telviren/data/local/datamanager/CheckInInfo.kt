/*
 * Serializable check-in counter and share flag; missing fields decode as zero and false.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable

@Serializable
data class CheckInInfo(
    val checkIns: Int = 0,
    val shareLatestCheckIn: Boolean = false,
)
