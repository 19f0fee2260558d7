/*
 * Carries one mood, its times count and an integer drawable value.
 */
package app.zennolin

import org.lanmenia.telviren.data.local.entity.Mood

data class CommonEmotionData(
    val mood: Mood,
    val times: Int,
    val staticDrawable: Int
)
