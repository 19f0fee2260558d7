package org.lanmenia.telviren.data.local.entity

import androidx.annotation.Keep

/**
 * Models a direct relationship between the CheckIn table and Tags
 * @param checkInIdMap - key to the CheckIn table
 * @param tagIdMap - key to the Tag table
 */
@Keep
data class CheckInTagMap(
    val checkInIdMap: Long,
    val tagIdMap: Long)
