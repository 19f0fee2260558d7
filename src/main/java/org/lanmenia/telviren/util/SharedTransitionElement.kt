/*
 * Serializable snapshot of an element's position (x, y) and size (w, h) under short JSON keys,
 * with converters to Compose geometry types. UNDEFINED, all zeros, marks a missing value; because
 * equality is the data class's, any element at the origin with zero size counts as undefined.
 */
package org.lanmenia.telviren.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SharedTransitionElement(
    @SerialName("x") val xOffset: Float,
    @SerialName("y") val yOffset: Float,
    @SerialName("w") val width: Int,
    @SerialName("h") val height: Int,
) {
	companion object {
		val UNDEFINED = SharedTransitionElement(0f, 0f, 0, 0)
	}

    fun offset() = Offset(xOffset, yOffset)
    /**
     * toInt truncates toward zero, e.g. 12.9f becomes 12 and -3.7f becomes -3.
     */
    fun intOffset() = IntOffset(xOffset.toInt(), yOffset.toInt())
    fun size() = Size(width.toFloat(), height.toFloat())
    fun dpSize(density: Density) = with(density) { DpSize(width.toDp(), height.toDp()) }

    val isUndefined get() = this == UNDEFINED
    val isValid get() = this != UNDEFINED
}
