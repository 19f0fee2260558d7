/*
 * Serializable journaling preference whose large-font flag defaults to true, not false.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable

@Serializable
data class JournalingSettings(
    val isLargeFontEnabled: Boolean = true,
)
