/*
 * Grid position of a mood; Mood reads x as row and y as column.
 */
package org.lanmenia.telviren.data.local.entity

import androidx.annotation.Keep

@Keep
data class MoodCoordinates(val x: Int,
    val y: Int)
