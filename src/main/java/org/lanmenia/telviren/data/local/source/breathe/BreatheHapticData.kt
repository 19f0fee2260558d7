/*
 * Pairs a haptic timing with an amplitude, and @Keep retains it through code shrinking.
 */
package org.lanmenia.telviren.data.local.source.breathe

import androidx.annotation.Keep

@Keep
data class BreatheHapticData(
    val timing:Long,
    val amplitude:Int
)
