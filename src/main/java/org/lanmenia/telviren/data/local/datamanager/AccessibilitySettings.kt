/*
 * Serializable accessibility preferences; a missing animation field decodes as enabled.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable

@Serializable
data class AccessibilitySettings(
    val isToolsTabAnimationEnabled: Boolean = true
)
