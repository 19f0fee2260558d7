/*
 * Serializable autoplay setting, which stays true when no value is given.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable

@Serializable
data class ReFrameSettings(val isAutoPlayEnabled: Boolean = true)
