/*
 * Serializable AI-related preferences. Any field absent from decoded data takes its default, so AI
 * starts disabled with a rejection count of zero.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable

@Serializable
data class AiSettings(
    val isAIEnabled: Boolean = false,
    val hasOpenedSettingsBefore: Boolean = false,
    val rejectEnableCount: Int = 0,
    val hasEnableInstructionsNotDisplayed: Boolean = true,
    val hasTooltipNotDisplayed: Boolean = true,
    val isItalicTextEnabled: Boolean = true
)
