/*
 * Maps each caption placement to a Compose Alignment, always horizontally centered and differing
 * only vertically.
 */
package org.lanmenia.telviren.data.local.entity

import androidx.annotation.Keep
import androidx.compose.ui.Alignment

@Keep
enum class CaptionAlignment {
    CENTER,
    BOTTOM;

    fun toModifierAlignment(): Alignment = when (this) {
        CENTER -> Alignment.Center
        BOTTOM -> Alignment.BottomCenter
    }
}
